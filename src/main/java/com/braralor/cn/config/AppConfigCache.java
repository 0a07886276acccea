/*
 * Holds the server-provided app configuration and share settings in memory, backed by JSON copies
 * in PrefsStore so that values survive restarts. initialize() starts one network fetch of AppData.
 * Each getter reads the in-memory copy, then the stored copy, and if both are absent it starts
 * another fetch and returns a hard-coded default for that call. Share settings follow the same
 * memory, disk and network order. Gateway and push lists are turned from "host:port" strings into
 * ServerAddress objects.
 */
package com.braralor.cn.config;

import android.text.TextUtils;

import common.log.util.LogUtil2;

import com.braberex.socket.control.ServerAddress;
import com.prinonix.lib.sdk.util.JsonUtil;
import com.google.gson.reflect.TypeToken;
import com.netease.nimlib.sdk.uinfo.UserInfoProvider;
import com.cydezo.http.HttpCallback;
import com.cydezo.ui.error.RequestError;
import com.braralor.cn.api.CommonConfigApi;
import com.braralor.cn.nim.NimUserInfo;
import com.braralor.cn.util.ServerConfig;
import com.braralor.cn.models.config.AppData;
import com.braralor.cn.models.config.GameMsg;
import com.braralor.cn.models.config.ShareInfo;
import com.braralor.cn.models.user.User;

import java.util.ArrayList;
import java.util.List;

/**
 * 跟配置相关
 */
public class AppConfigCache {

    private static final String TAG = "OMD.d";
    private static final String CLASS_NAME = AppConfigCache.class.getSimpleName();
    /**
     * Keys carry the class's simple name; PrefsStore adds a further "Object" prefix when it stores
     * them.
     */
    private static final String SHARE_INFO_KEY = CLASS_NAME + ":KEY_SHARE_INFO";
    private static final String APP_CONFIG_KEY = CLASS_NAME + ":KEY_APP_CONFIG";

    /**
     * Single shared instance; shareInfo and appData are its in-memory caches and stay null until
     * loaded from disk or the network.
     */
    private static AppConfigCache instance;
    private ShareInfo shareInfo;
    private AppData appData;

    private boolean initialized = false;

    public synchronized static AppConfigCache getInstance() {
        if (instance == null)
            synchronized (AppConfigCache.class) {
                if (instance == null) {
                    instance = new AppConfigCache();
                }
            }
        return instance;
    }

    private AppConfigCache() {
    }

    /**
     * The flag is set before the request starts and is never reset, so a failed request is not
     * retried here; later fetches happen only when getAppData finds nothing cached.
     */
    public void initialize() {
        if (!initialized) {
            initialized = true;
            fetchAppData();
        }
    }


    private void fetchAppData() {
        // The request is asynchronous, so nothing changes for callers until onSuccess runs.
        CommonConfigApi.getAppMessage(new HttpCallback<AppData>() {
            @Override
            public void onSuccess(AppData appData) {
                cacheAppData(appData);
            }

            @Override
            public void onResult(RequestError error) {
                // On failure nothing is cached and earlier values stay in place; the error is only
                // logged.
                super.onResult(error);
                LogUtil2.a("AppConfig:" + error.getCode() + " " + error.getMessage());
            }
        });
    }

    /**
     * Replaces the memory copy and writes the same object to disk, so the next launch starts with
     * this config before any new fetch completes.
     */
    private void cacheAppData(AppData appData) {
        LogUtil2.a("AppConfig:" + JsonUtil.toJson(appData));
        this.appData = appData;
        PrefsStore.getInstance().putObject(APP_CONFIG_KEY, appData);
    }

    /**
     * Memory first, then disk, then network. On a fresh install with nothing stored, the first
     * call starts a fetch and returns null, so every getter below uses its own default until the
     * response is cached.
     */
    private AppData getAppData() {
        if (appData == null)
            appData = PrefsStore.getInstance().getObject(APP_CONFIG_KEY, AppData.class);

        if (appData == null) {
            fetchAppData();
        }
        return appData;
    }

    public boolean isStreamSwitchOn() {
        AppData appData = getAppData();
        // Defaults without config: stream switch false here, 60 for the first-registration coins,
        // wxPay true, and 0 for the novice minimum.
        return appData == null ? false : appData.streamSwitch;
    }

    public int getFirstRegCoin() {
        AppData appData = getAppData();
        return appData == null ? 60 : appData.firstRegCoin;
    }

    public boolean isWxPayEnabled() {
        AppData appData = getAppData();
        return appData == null ? true : appData.wxPay;
    }

    public int getNoviceCoinMin() {
        AppData appData = getAppData();
        return appData == null ? 0 : appData.noviceCoinMin;
    }

    public String getGameFailureMsg() {
        GameMsg gameMsg = getGameMsg();
        // Returns an empty string rather than null when no game messages are loaded; a loaded
        // GameMsg may still hold null fields, which pass through unchanged.
        return gameMsg == null ? "" : gameMsg.failure;
    }

    public String getGameSuccessMsg() {
        GameMsg gameMsg = getGameMsg();
        return gameMsg == null ? "" : gameMsg.success;
    }

    public String getGameStartMsg() {
        GameMsg gameMsg = getGameMsg();
        return gameMsg == null ? "" : gameMsg.start;
    }

    public GameMsg getGameMsg() {
        AppData appData = getAppData();
        return appData == null ? null : appData.gameMsg;
    }


    public boolean isAudioSwitchOn() {
        AppData appData = getAppData();
        return appData == null ? false : appData.audioSwitch;
    }

    public int getExpressAmount() {
        AppData appData = getAppData();
        // Without config, audio is off and the express amount is 1200.
        return appData == null ? 1200 : appData.expressAmount;
    }

    /**
     * Wraps each configured system user in a NimUserInfo and always returns a list, empty when
     * nothing is configured.
     */
    public List<UserInfoProvider.UserInfo> getImUserInfos() {
        List<User> iss = getImSystemUsers();
        List<UserInfoProvider.UserInfo> us = new ArrayList<>();
        if (iss == null || iss.isEmpty())
            return us;
        for (User user : iss) {
            us.add(new NimUserInfo(user));
        }
        return us;
    }

    public List<User> getImSystemUsers() {
        // Returns null, not an empty list, when config is absent or carries no users.
        return getAppData()==null?null:getAppData().imSystemUsers;
    }

    /**
     * Public so share settings can be refreshed on demand; a failed request leaves the cached
     * value untouched.
     */
    public void fetchShareInfo() {
        CommonConfigApi.getShareInfo(new HttpCallback<ShareInfo>() {
            @Override
            public void onSuccess(ShareInfo shareInfo) {
                cacheShareInfo(shareInfo);
            }

            @Override
            public void onResult(RequestError error) {
                super.onResult(error);
            }
        });
    }

    private void cacheShareInfo(ShareInfo shareInfo) {
        this.shareInfo = shareInfo;
        PrefsStore.getInstance().putObject(SHARE_INFO_KEY, shareInfo);
    }

    /**
     * Same memory, disk and network order as getAppData; a miss returns null for this call.
     */
    private ShareInfo getShareInfo() {
        if (shareInfo == null)
            shareInfo = PrefsStore.getInstance().getObject(SHARE_INFO_KEY, ShareInfo.class);

        if (shareInfo == null) {
            fetchShareInfo();
        }
        return shareInfo;
    }

    /**
     * @param type 0直播间 1游戏详情 2游戏结果 3邀请
     */
    private ShareInfo.ShareConfig getShareConfig(int type) {
        // An unknown type value and a missing ShareInfo both yield null, which the callers below
        // replace with defaults.
        ShareInfo.ShareConfig shareConfig = null;

        ShareInfo shareInfo = getShareInfo();
        if (shareInfo != null) {
            if (type == ShareInfo.SHARE_TYPE_ROOM) {
                shareConfig = shareInfo.live;
            } else if (type == ShareInfo.SHARE_TYPE_GAME_DETAIL) {
                shareConfig = shareInfo.gameDetail;
            } else if (type == ShareInfo.SHARE_TYPE_PLAY_RESULT) {
                shareConfig = shareInfo.playResult;
            } else if (type == ShareInfo.SHARE_TYPE_INVITATION) {
                shareConfig = shareInfo.invitation;
            }
        }
        return shareConfig;
    }

    /**
     * @param type 0直播间 1游戏详情 2游戏结果 3邀请
     * @param platform 分享平台
     */
    public ShareInfo.ShareConfig.Template getShareTemplate(int type, String platform) {
        ShareInfo.ShareConfig.Template template = null;

        ShareInfo.ShareConfig shareConfig = getShareConfig(type);
        if (shareConfig != null && shareConfig.template != null) {
            // Templates are keyed by platform name; a platform with no entry gets the fallback
            // template, just as missing config does.
            template = shareConfig.template.get(platform);
        }

        // The fallback is built fresh on each call, so callers may change it; its title keeps the
        // {nickname} placeholder as literal text.
        if (template == null) {
            template = new ShareInfo.ShareConfig.Template();
            template.title = "{nickname}送你60金币，邀你一起抓娃娃";
            template.description = "掌上娃娃：用手机遥控的娃娃机。在家就能抓，包邮送到家。";
        }

        return template;
    }

    public String getShareUrl(int type) {
        String url = null;
        ShareInfo.ShareConfig shareConfig = getShareConfig(type);
        if (shareConfig != null) {
            url = shareConfig.shareUrl;
        }
        // Only a null URL triggers the fallback, so an empty string from the server is returned as
        // is; the fallback keeps {uid}, {rid} and its other placeholders unfilled.
        if (url == null) {
            url = ServerConfig.h5Url
                    + "/video_share/share.html?uid={uid}&rid={rid}&orderId={orderId}&playerUid={playerUid}&type={type}&icode={icode}&sharetime={shareTime}";
        }
        return url;
    }

    public List<ServerAddress> getGoGateways() {
        List<String> goGateway = null;
        AppData appData = getAppData();
        if (appData != null) {
            goGateway = appData.goGateway;
        }
        // An empty server list is treated like a missing one and replaced with the bundled hosts
        // from ServerConfig.gatewayHosts.
        if (goGateway == null || goGateway.isEmpty()) {
            goGateway = getDefaultGateways();
        }
        List<ServerAddress> gateways = null;
        if (goGateway != null && !goGateway.isEmpty()) {
            gateways = new ArrayList<>();
            for (String gateway : goGateway) {
                // Each entry is "host[:port]": "h:9000" gives host h and port 9000, while "h" or
                // "h:" gives ServerConfig.gatewayPort; a non-numeric port makes Integer.valueOf
                // throw NumberFormatException.
                String[] split = gateway.split(":");
                int port;
                if (split.length < 2 || TextUtils.isEmpty(split[1])) {
                    port = ServerConfig.gatewayPort;
                } else {
                    port = Integer.valueOf(split[1]);
                }
                gateways.add(new ServerAddress(split[0], port));
            }
        }
        // Null only when both the server list and the bundled list are empty or missing.
        return gateways;
    }

    private List<String> getDefaultGateways() {
        // Parses the bundled JSON array of host strings; the unchecked cast relies on the
        // TypeToken describing List<String>.
        return (List<String>) JsonUtil.fromJson(ServerConfig.gatewayHosts, new TypeToken<List<String>>() {
        });
    }

    public List<ServerAddress> getGoPushServers() {
        List<String> goPush = null;
        AppData appData = getAppData();
        if (appData != null) {
            goPush = appData.goPush;
        }

        if (goPush == null || goPush.isEmpty()) {
        }

        // There is no bundled fallback here, so this returns null when config holds no push
        // servers; ports are parsed as for gateways and also default to the gateway port.
        List<ServerAddress> pushServers = null;
        if (goPush != null && !goPush.isEmpty()) {
            pushServers = new ArrayList<>();
            for (String push : goPush) {
                String[] split = push.split(":");
                int port;
                if (split.length < 2 || TextUtils.isEmpty(split[1])) {
                    port = ServerConfig.gatewayPort;
                } else {
                    port = Integer.valueOf(split[1]);
                }
                pushServers.add(new ServerAddress(split[0], port));
            }
        }
        return pushServers;
    }
}
