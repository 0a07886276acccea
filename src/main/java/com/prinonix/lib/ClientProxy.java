/*
 * Static entry point of the SDK. init stores credentials and a new instance holding the
 * Application, a ProxyImpl for manager lookup and the listener, then authenticates the app over
 * HTTP. With a fresh or cached token, doRealInit connects the socket gateway, tries auto-login,
 * refreshes gateway hosts and reports success. Separately, an ActivityLifecycle callback starts
 * the media library once READ_PHONE_STATE is held. Results reach the app only through onEvent,
 * with codes such as -4 for bad credentials, 0 for success and 1 for login. Accessors throw
 * IllegalStateException until init has created the instance.
 */
package com.prinonix.lib;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;

import com.prinonix.buildconfig.SdkBuildConfig;
import com.prinonix.lib.config.AppConfig;
import com.prinonix.lib.http.HttpClient;
import com.prinonix.lib.http.HttpUtil;
import com.prinonix.lib.http.ResultCallback;
import com.prinonix.lib.impl.WwUserManagerImpl;
import com.prinonix.lib.proto.gateway.LoginResp;
import com.prinonix.lib.sdk.DataCallback;
import com.prinonix.lib.sdk.IEventListener;
import com.prinonix.lib.sdk.bean.WwAccessToken;
import com.prinonix.lib.sdk.bean.WwAppData;
import com.prinonix.lib.sdk.user.UserInfoProvider;
import com.prinonix.lib.sdk.util.LogUtil;
import com.prinonix.lib.socket.Login;
import com.prinonix.lib.util.PreferenceUtil;
import com.prinonix.lib.util.WwProtocolUtils;
import com.quararen.core.WwHost;
import com.quararen.core.WwLinkStatusChangeListener;
import com.quararen.core.WwSocketConManager;
import com.quararen.core.WwSocketThreadController;

import java.util.List;

public final class ClientProxy {

    public static boolean DEBUG = false;

    public static String appId;
    public static String appKey;
    public static String sdkAccessToken = null;//SDK服务端token
    public static String appAccessToken = null;//开发者SDK Token

    private static ClientProxy clientProxy;
    private Application appContext;
    private ProxyImpl proxyImpl;
    private IEventListener eventListener;

    /**
     * Kept statically so a repeated init can unregister the previous callbacks before adding new
     * ones.
     */
    private static ActivityLifecycle lifecycle;

    public static void setDebug(boolean enable) {
        DEBUG = enable;
    }

    public static void init(Application context, String apId, String apKey, IEventListener listener) {
        // clientProxy is still the instance from any earlier init here, so this -4 event goes to
        // the earlier listener or is dropped when there is none.
        if (TextUtils.isEmpty(apId)) {
            onEvent(-4, "初始化失败-非法appId:" + apId, null);
            return;
        }
        if (TextUtils.isEmpty(apKey)) {
            onEvent(-4, "初始化失败-非法appKey:" + apKey, null);
            return;
        }
        appId = apId;
        appKey = apKey;
        // The old instance is emptied and replaced; pending callbacks from an earlier init call
        // onEvent through the static field and so reach the new listener.
        if (null != clientProxy) {
            clientProxy.appContext = null;
            clientProxy.proxyImpl = null;
            clientProxy.eventListener = null;
            clientProxy = null;
        }
        clientProxy = new ClientProxy();
        clientProxy.appContext = context;
        clientProxy.proxyImpl = new ProxyImpl();
        clientProxy.eventListener = listener;

        // Restores the auth retry budget for this init; see checkAppkey.
        retryCount = 3;
        HttpClient.getInstance();
        // A token saved by an earlier successful auth lets init finish even when the auth request
        // fails.
        sdkAccessToken = PreferenceUtil.getInstance().readString("avatar_accessToken");
        checkAppkey();

        if (null != lifecycle) {
            context.unregisterActivityLifecycleCallbacks(lifecycle);
        }
        lifecycle = new ActivityLifecycle();
        lifecycle.setCallback(new ActivityLifecycle.FirstActivityCallback() {
            @Override
            public void permisionGranted(Activity activity) {
                MediaSdkHelper.init();
                MediaSdkHelper.fetchYSToken(MediaSdkHelper.flag_init);
            }
        });
        // Only activities created after this call are seen, so an activity already created gets no
        // permission check.
        context.registerActivityLifecycleCallbacks(lifecycle);
    }

    //开发者设置权限token
    public static void setAccessToken(String token) {
        appAccessToken = token;
    }

    public static String getSDKAccessToken() {
        return sdkAccessToken;
    }

    protected static Application getApp() {
        // Throws until init has passed its credential checks and created the instance.
        if (null == clientProxy || null == clientProxy.appContext) {
            throw new IllegalStateException("SDK not initialized");
        }
        return clientProxy.appContext;
    }

    public static Context getContext() {
        if (null == clientProxy || null == clientProxy.appContext) {
            throw new IllegalStateException("SDK not initialized");
        }
        return clientProxy.appContext.getApplicationContext();
    }

    public static <T> T getManager(Class<T> clazz) {
        if (null == clientProxy || null == clientProxy.proxyImpl) {
            throw new IllegalStateException("SDK not initialized or invoked in wrong process!");
        }
        return clientProxy.proxyImpl.getService(clazz);
    }

    /**
     * With the value 3 set by init, at most four auth requests are made before the error is
     * reported.
     */
    private static int retryCount = 3;

    private static void checkAppkey() {
        HttpUtil.authApp(new ResultCallback<WwAccessToken>() {
            @Override
            protected void onSuccess(WwAccessToken result) {
                // The new token is saved so a later init can fall back on it when auth fails.
                sdkAccessToken = result.getToken();
                PreferenceUtil.getInstance().saveData("avatar_accessToken", sdkAccessToken);
                doRealInit();
            }

            @Override
            protected void onError(int errorCode, Throwable e) {
                //已有缓存的token时直接初始化，否则重试
                if (!TextUtils.isEmpty(sdkAccessToken)) {
                    doRealInit();
                } else if (retryCount-- > 0) {
                    // retryCount is compared before decrementing: counts 3, 2 and 1 each retry,
                    // and at 0 the else branch reports errorCode and the exception message through
                    // onEvent, leaving the count at -1.
                    checkAppkey();
                } else {
                    onEvent(errorCode, e.getMessage(), null);
                }
            }
        });
    }

    /**
     * initSocket must run after init has set clientProxy, since it reads clientProxy.appContext;
     * fetchYSToken here supplies flag_token, one of the two flags MediaSdkHelper waits for.
     */
    private static void doRealInit() {
        //socket和观众登录
        initSocket();
        autoLogin();
        AppConfig.getInstance().fetch(new DataCallback<WwAppData>() {
            @Override
            public void onSuccess(WwAppData appData) {
                // Hosts are set again after the fetch, since initSocket used whatever list
                // AppConfig held at that moment.
                List<WwHost> list = AppConfig.getInstance().getGoGateway();
                WwSocketConManager.getInstance().withHosts(list);
            }
        });
        MediaSdkHelper.fetchYSToken(MediaSdkHelper.flag_token);
        // Success is reported right after these calls start, without waiting for socket, login or
        // config results.
        onEvent(0, "SDK初始化成功", null);
    }

    //====================Socket 实现===========================================================================//

    private static void initSocket() {
        WwSocketThreadController.getInstance().init(ClientProxy.getContext());
        WwProtocolUtils.init();//加载消息协议编码器
        WwSocketConManager.init(ClientProxy.getContext());
        //添加Socket链接状态改变的监听器
        WwSocketConManager.addLinkStatusChangeListener(new WwLinkStatusChangeListener() {
            @Override
            public void onStatusChanged(int status) {
                LogUtil.i("WwSocketThreadController", "onStatusChanged:" + status);
            }
        });
        WwSocketThreadController.getInstance().addCallHandler(clientProxy.appContext);

        // Gateway hosts from AppConfig are added first, then the host and port from
        // SdkBuildConfig.
        List<WwHost> list = AppConfig.getInstance().getGoGateway();
        WwSocketConManager.getInstance().withHosts(list);
        WwSocketConManager.getInstance().withHost(new WwHost(SdkBuildConfig.GATEWAY_HOST,
                SdkBuildConfig.GATEWAY_PORT));

        //链接服务器时的登录回调
        WwSocketConManager.setSocketLinkCallback(new WwSocketThreadController.SocketLinkCallback<LoginResp>() {
            @Override
            public void onSuccessful() {//Socket链接成功后的回调
                LogUtil.i("WwSocketThreadController", "Socket.LinkCallback success");
            }

            @Override
            public Object onLogin(WwSocketThreadController socketClient) {
                return Login.build();
            }

            @Override
            public boolean onVerifyLogin(LoginResp loginResp) {
                // Login counts as verified only when code is 0; the uid check below only logs.
                final boolean success = loginResp.code == 0;
                if (success &&
                        loginResp.uid != null && loginResp.uid > 0) {//登录成功，获取是否是游客登录
                    LogUtil.i("WwSocketThreadController", "Socket.logged as guest, uid = " + loginResp.uid);
                }

                return success;
            }

            @Override
            public void onFailed(int error, String what) {
                LogUtil.i("WwSocketThreadController", "Socket.LinkCallback onFailed, error=" + error + ", what=" + what);
            }
        });
    }

    /**
     * 自动登录
     */
    public static void autoLogin() {
        // Runs only when an account is stored: at init, and after the app's own login.
        String account = WwUserManagerImpl.getInstance().getAccount();
        // Login is skipped when no account is stored; on success the user info goes out as event 1
        // under the Bundle key user_info, and only success is reported.
        if (!TextUtils.isEmpty(account)) {
            WwUserManagerImpl.getInstance().login(new DataCallback<UserInfoProvider.UserInfo>() {
                @Override
                public void onSuccess(UserInfoProvider.UserInfo userInfo) {
                    Bundle data = new Bundle();
                    data.putSerializable("user_info", userInfo);
                    onEvent(1, "login success", data);
                }
            });
        }
    }

    public static String getDeviceId() {
        // Returns the device's ANDROID_ID setting; throws before init through getContext.
        return Settings.Secure.getString(getContext().getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public static String getAppVersion() {
        String version = "";
        if (getContext() == null) {
            return version;
        }
        PackageManager manager = getContext().getPackageManager();
        try {
            PackageInfo info = manager.getPackageInfo(getContext().getPackageName(), 0);
            version = info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            // A missing package gives null, while the empty string is returned only when
            // getContext returns null.
            version = null;
        }
        return version;
    }

    public static String getChannel() {
        // For example "sdk_" plus VERSION_NAME "2.0.65-SNAPSHOT" gives "sdk_2.0.65-SNAPSHOT".
        return "sdk_" + SdkBuildConfig.VERSION_NAME;
    }

    public static void onEvent(int code, String message, Bundle data) {
        // Events are dropped without notice before init or when no listener was given.
        if (null != clientProxy && null != clientProxy.eventListener)
            clientProxy.eventListener.onMessage(code, message, data);
    }
}
