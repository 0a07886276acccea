/*
 * Runs application start-up in a fixed order and holds the static callbacks that the package's
 * singleton adapters forward to. init refreshes ServerConfig first. It then sets up crash
 * reporting, storage, the HTTP client, the saved session, activity lifecycle tracking, sharing and
 * NIM in every process. Socket, toast, snackbar, b_2, statistics and WawaClient setup run only in
 * the main process. ResultCodeHandler, SocketEventHandler, OnlineStatusObserver and
 * RecentContactObserver call handleErrorCode, postLinkStateEvent, onOnlineStatus and
 * postUnreadCount, which turn HTTP errors, socket state, NIM status and unread counts into
 * logouts, logs and EventBusTop posts.
 */
package com.braralor.cn.util;

import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.widget.Toast;

import com.braberex.socket.control.ConnectionManager;
import com.braberex.socket.control.ServerAddress;
import com.braberex.socket.control.SocketThreadControl;
import com.dalletec.frame.widget.toast.ToastManager;
import com.dalletec.frame.widget.toast.Toaster;
import com.prinonix.buildconfig.SdkBuildConfig;
import com.prinonix.lib.sdk.IEventListener;
import com.prinonix.lib.sdk.WawaClient;
import com.prinonix.lib.sdk.user.UserInfoProvider;
import com.prinonix.lib.sdk.util.LogUtil;
import com.ishumei.g.b_2;
import com.netease.nim.uikit.e_2;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.auth.AuthServiceObserver;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.share.ShareManager;
import com.cydezo.http.HttpClient2;
import com.cydezo.snakebar.SnackbarStyle;
import com.cydezo.ui.callback.VarargCallback;
import com.tencent.mta.track.StatisticsDataAPI;
import com.tencent.stat.StatConfig;
import com.tencent.stat.StatService;
import com.braralor.cn.MyEventBusIndex;
import com.braralor.cn.R;
import com.braralor.cn.channel.ChannelConfig;
import com.braralor.cn.config.AppConfigCache;
import com.braralor.cn.session.UserSession;
import com.braralor.cn.gateway.GatewayRegistry;
import com.braralor.cn.gateway.LoginRequestFactory;
import com.braralor.cn.l.crash.CrashReporter;
import com.braralor.cn.l.model.IntHolder;
import com.braralor.cn.model.CodeHolder;
import com.braralor.cn.network.interceptor.CommonHeaderInterceptor;
import com.braralor.cn.network.interceptor.GzipDecompressInterceptor;
import com.braralor.cn.network.interceptor.HttpLogInterceptor;
import com.braralor.cn.network.interceptor.PassThroughInterceptor;
import com.braralor.cn.network.interceptor.ResponseDecryptInterceptor;
import com.braralor.cn.network.interceptor.SignUrlDebugInterceptor;
import com.braralor.cn.network.interceptor.SignUrlInterceptor;
import com.braralor.cn.nim.DefaultNimUiOptions;
import com.braralor.cn.nim.NimContactProvider;
import com.braralor.cn.nim.NimSessionCheckHandler;
import com.braralor.cn.nim.NimUserInfoProvider;
import com.prinonix.lib.proto.gateway.LoginResp;
import com.braralor.cn.ui.nim.NimPushActivity;
import com.braralor.cn.widget.toast.ThrottledToast;
import com.cymevio.base.AppCache;
import com.cymevio.base.event.EventBusTop;
import com.cymevio.base.util.AndroidUtils;

import common.log.util.LogUtil2;
import core.app.base.config.DebugFlags;
import core.app.base.config.StorageConfig;

import java.util.List;

import okhttp3.OkHttpClient;

public class AppInitializer {
    public static void init(Application application) {
        // Must stay first: initHttp, initSocket and initNim read ServerConfig fields, and
        // ApiConstants copies ServerConfig.apiUrl when it is first loaded.
        initConfig();
        CrashReporter.getInstance().init(application);
        StorageConfig.init(application);
        initHttp(application);
        UserSession.loadSession();
        registerLifecycle(application);
        initSdkInstance(application);
        initNim(application);

        // Secondary processes get HTTP, session and NIM setup but no socket connection, statistics
        // or WawaClient.
        if (AndroidUtils.isMainProcess(application)) {
            initSocket(application);
            initWidgets(application);
            initSnackbar();
            initDeviceSecurity(application);
            initStatistics(application);
            initWawaClient(application);
        }

        initEventBus();

    }


    private static void registerLifecycle(Application application) {
        // SessionManager receives the activity lifecycle callbacks of the whole application.
        application.registerActivityLifecycleCallbacks(SessionManager.getInstance());
    }


    private static void initWidgets(final Context context) {
        ToastManager.setProvider(new ThrottledToast());
    }

    private static void initSnackbar() {
        SnackbarStyle.SUCCESS.setDuration(0);
        SnackbarStyle.SUCCESS.setColorRes(R.color.prompt_success);
        SnackbarStyle.WARNING.setDuration(0);
        SnackbarStyle.WARNING.setColorRes(R.color.prompt_warning);
        SnackbarStyle.ERROR.setDuration(0);
        SnackbarStyle.ERROR.setColorRes(R.color.prompt_error);
    }

    private static void initDeviceSecurity(Context context) {
        // Options carry the default channel from ChannelConfig. The callback is registered through
        // b_2.a(callback) before b_2.a(context, options), and it only logs the id it receives.
        b_2.b_3 options = new b_2.b_3();
        options.d("");
        options.e(ChannelConfig.getDefaultChannel());
        b_2.a_2 callback = new b_2.a_2() {
            @Override
            public void a(String deviceId, int code) {
                LogUtil2.info("deviceId is " + deviceId);
            }
        };
        b_2.a(callback);
        b_2.a(context, options);

    }

    private static void initSdkInstance(Application application) {
        // 分享
        ShareManager.INSTANCE.initialize(application, DebugFlags.DEBUG,
                new VarargCallback() {
                    @Override
                    public void onSuccess(Object... data) {
                        LogUtil2.debug("onSuccess");
                        // setAuthOnGetUserInfo(true) is switched on only after ShareManager
                        // reports success; on error only a debug log is written.
                        ShareManager.INSTANCE.setAuthOnGetUserInfo(true);
                    }

                    @Override
                    public void onError(int errorCode, Throwable throwable) {
                        super.onError(errorCode, throwable);
                        LogUtil2.debug("onError");
                    }
                });
    }

    private static void initHttp(Application application) {

        // Network interceptors wrap each other in the order added. CommonHeaderInterceptor sees
        // the request first and the response last. GzipDecompressInterceptor, added last, is the
        // first to see the response, followed by ResponseDecryptInterceptor and then
        // PassThroughInterceptor. Reordering these lines changes which step sees raw versus
        // already processed bytes.
        HttpClient2.init(application, ServerConfig.apiUrl, new HttpClient2.RequestInterceptor() {
            @Override
            public void onIntercept(OkHttpClient.Builder builder) {
                builder.addNetworkInterceptor(new CommonHeaderInterceptor(AppCache.getContext()));
                // Debug builds use SignUrlDebugInterceptor instead of SignUrlInterceptor and also
                // log traffic; release builds add only the signing step here.
                if (DebugFlags.DEBUG) {
                    builder.addNetworkInterceptor(new SignUrlDebugInterceptor());
                    builder.addNetworkInterceptor(new HttpLogInterceptor());
                } else {
                    builder.addNetworkInterceptor(new SignUrlInterceptor());
                }
                builder.addNetworkInterceptor(new PassThroughInterceptor());
                builder.addNetworkInterceptor(new ResponseDecryptInterceptor());
                builder.addNetworkInterceptor(new GzipDecompressInterceptor());
            }
        });
        // ResultCodeHandler forwards each error code to handleErrorCode below.
        HttpClient2.addErrorHandler(ResultCodeHandler.getInstance());
    }


    /**
     * Returns true only for ApiConstants.tokenExpiredCode, after a toast and
     * LogoutHelper.logout(). Every other code returns false with no side effect: for example,
     * -2050 logs out while 500 does nothing.
     */
    static boolean handleErrorCode(int errorCode) {
        boolean ret = false;
        if (errorCode == ApiConstants.tokenExpiredCode) {
            Toaster.showShort(AppCache.getContext(), (CharSequence) ApiConstants.emptyText);
            LogoutHelper.logout();
            ret = true;
        }
        return ret;
    }

    private static void initConfig() {
        ServerConfig.refresh();
    }

    private static void initEventBus() {
        // Any exception from setting up the bus is printed and swallowed, so start-up is not
        // aborted.
        try {
            if (org.greenrobot.eventbus.EventBus.getDefault() == null) {
                org.greenrobot.eventbus.EventBus.builder().addIndex(new MyEventBusIndex()).installDefaultEventBus();
            }
            org.greenrobot.eventbus.EventBus.builder().addIndex(new MyEventBusIndex()).build();
        } catch (Exception e) {

            e.printStackTrace();
        }

    }

    private static void initSocket(Application application) {
        //配置socket
        SocketThreadControl.getInstance().init(application);
        GatewayRegistry.registerProtoAdapters();
        ConnectionManager.init(application);
        ConnectionManager.addStateListener(SocketEventHandler.getInstance());
        SocketThreadControl.getInstance().register(application);
        // The gateway list cached in AppConfigCache is installed first; then setServer sets a
        // single address built from ServerConfig.gatewayHost and gatewayPort.
        List<ServerAddress> mServerAddresses = AppConfigCache.getInstance().getGoGateways();
        ConnectionManager.getInstance().setServers(mServerAddresses);
        ConnectionManager.getInstance().setServer(new ServerAddress(ServerConfig.gatewayHost, ServerConfig.gatewayPort));
        ConnectionManager.setConnectListener(new SocketThreadControl.SessionListener<LoginResp>() {
            @Override
            public void onAuthenticated() {
                LogUtil2.info("SocketThreadController", "Socket.LinkCallback success");
            }

            @Override
            public Object createLoginRequest(SocketThreadControl control) {
                // Returns a new request from LoginRequestFactory on every call.
                return LoginRequestFactory.create();
            }

            @Override
            public boolean verifyResponse(LoginResp resp) {
                // Login succeeds only when resp.code is 0. uid is null-checked before unboxing,
                // and a positive uid only adds a log line; for example, code 0 with a null uid
                // still returns true.
                boolean success = resp.code == 0;
                if (success && resp.uid != null) {
                    if (resp.uid > 0) {
                        LogUtil2.info("SocketThreadController", "Socket.logged as guest, uid = " + resp.uid);
                    }

                }
                return success;
            }

            @Override
            public void onError(int error, String what) {
                LogUtil2.info("SocketThreadController", "Socket.LinkCallback onFailed, error=" + error + ", what=" + what);
            }


        });

    }


    static void postLinkStateEvent(int state) {
        // Wraps the raw socket state int in a CodeHolder so EventBusTop subscribers receive it as
        // an event.
        EventBusTop.getDefault().post(new CodeHolder(state));
    }


    private static void initNim(Application application) {
        // 初始化配置
        e_2.a(new NimSessionCheckHandler());
        e_2.a(new DefaultNimUiOptions());
        e_2.c = DeviceUtils.getCachePath() + "/info";
        e_2.a = NimPushActivity.class;
        e_2.b = R.drawable.ic_nim_logo;
        try {
            // Any exception from this call is swallowed, so the observer registration below still
            // runs.
            e_2.a(application, ServerConfig.appKey, new NimUserInfoProvider(), new NimContactProvider());
        } catch (Exception e) {
        }
        if (AndroidUtils.isMainProcess(application)) {

            // The true argument registers both observers, only in the main process; they forward
            // to onOnlineStatus and postUnreadCount.
            NIMClient.getService(AuthServiceObserver.class).observeOnlineStatus(OnlineStatusObserver.getInstance(), true);
            Observer<List<RecentContact>> observer = RecentContactObserver.getInstance();
            NIMClient.getService(MsgServiceObserve.class).observeRecentContact(observer, true);
        }
    }


    /**
     * Logs every NIM online status change at error level; nothing else happens.
     */
    static void onOnlineStatus(StatusCode status) {
        LogUtil2.error("AuthServiceObserver", "observeOnlineStatus:" + status);
    }

    /**
     * Sums getUnreadCount over all recent contacts and posts the total as an IntHolder. For
     * example, counts 3, 0 and 5 post 8, and an empty list posts 0.
     */
    static void postUnreadCount(List<RecentContact> recentContacts) {
        int unreadNum = 0;
        for (RecentContact r : recentContacts) {
            unreadNum += r.getUnreadCount();
        }
        EventBusTop.getDefault().post(new IntHolder(unreadNum));
    }

    private static void initStatistics(Application application) {
        StatisticsDataAPI.instance(application);
        try {
            // The install channel is set only when ChannelConfig returns non-null. An exception
            // from StatService or the channel call is printed and logged, and start-up continues.
            StatService.startStatService(application, "", "3.3.0");
            String channel = ChannelConfig.getDefaultChannel();
            if (channel != null) {
                StatConfig.setInstallChannel(application, channel);
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil2.error("channel is null");
        }

    }

    private static void initWawaClient(final Application app) {
        WawaClient.setDebug(false);
        WawaClient.init(app, SdkBuildConfig.APP_ID, SdkBuildConfig.APP_KEY, new IEventListener() {
            @Override
            public void onMessage(int what, String msg, Bundle data) {
                LogUtil.i("WawaSDK", "onMessage:" + what + " msg:" + msg);
                // Code -8 shows msg as a short toast. Code 1 reads a serialized UserInfo under
                // user_info and stores its WUid and spoils through UserSession.setBadgeCounts,
                // skipping a missing bundle, key or user. Other codes are only logged.
                switch (what) {
                    case -8:
                        Toast.makeText(app.getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
                        break;
                    case 1:
                        if (null != data) {
                            if (data.containsKey("user_info")) {
                                UserInfoProvider.UserInfo user = (UserInfoProvider.UserInfo) data.getSerializable("user_info");
                                if (null != user) {
                                    UserSession.setBadgeCounts(user.getWUid(), user.getSpoils());
                                }
                            }

                        }
                        break;
                    default:

                        break;
                }
            }
        });

        // Values are read from UserSession on each call. The account is the uid as decimal text,
        // or an empty string when the uid is 0; for example, uid 1024 gives "1024". Nickname and
        // portrait fall back to an empty string when no user is loaded.
        WawaClient.setUserProvider(new UserInfoProvider() {
            @Override
            public String getAccount() {
                return UserSession.getUid() == 0 ? "" : (UserSession.getUid() + "");
            }

            @Override
            public String getNickName() {
                return UserSession.getUser() == null ? "" : UserSession.getUser().getNickname();
            }

            @Override
            public String getPortrait() {
                return UserSession.getUser() == null ? "" : UserSession.getUser().getPortrait();
            }
        });
    }
}
