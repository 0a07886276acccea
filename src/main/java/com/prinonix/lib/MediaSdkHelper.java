/*
 * Wraps the EZOpenSDK video library: init loads it and marks it ready, the player factories return
 * null until then, and fetchYSToken supplies its access token. A token saved in preferences under
 * ys_token is reused while unexpired; otherwise a new one is requested once both flag_token, from
 * ClientProxy's auth path, and flag_init, from the permission callback, have been reported, and
 * the response is applied and saved. Failures go out as ClientProxy events -5 and -6.
 */
package com.prinonix.lib;

import android.text.TextUtils;

import com.prinonix.lib.http.HttpUtil;
import com.prinonix.lib.http.ResultCallback;
import com.prinonix.lib.sdk.bean.WwMediaTokenBean;
import com.prinonix.lib.sdk.util.JsonUtil;
import com.prinonix.lib.sdk.util.LogUtil;
import com.prinonix.lib.util.PreferenceUtil;
import com.videogo.openapi.EZOpenSDK;
import com.videogo.openapi.EZPlayer;

public class MediaSdkHelper {

    private static final String YSAppkey = "YOUR_EZOPEN_APP_KEY";

    private static EZOpenSDK ezOpenSDK = null;

    private static boolean init = false;

    static void init() {
        try {
            // Any failure leaves init false, so the player factories return null and the cached
            // token is never read.
            EZOpenSDK.showSDKLog(ClientProxy.DEBUG);
            //是否支持p2p取流
            EZOpenSDK.enableP2P(false);
            EZOpenSDK.initLib(ClientProxy.getApp(), YSAppkey, "");
            ezOpenSDK = EZOpenSDK.getInstance();
            init = true;
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    private static EZOpenSDK getInstance() {
        // Returns null until init has succeeded.
        if (init && null == ezOpenSDK) {
            ezOpenSDK = EZOpenSDK.getInstance();
        }
        return ezOpenSDK;
    }

    /**
     * 为设备创建一个播放器
     */
    public static EZPlayer createPlayer(String deviceSerial, int cameraNo) {
        return (null == getInstance() ? null : getInstance().createPlayer(deviceSerial, cameraNo));
    }

    /**
     * 通过地址创建一个播放器
     */
    public static EZPlayer createPlayerWithUrl(String url) {
        return (null == getInstance() ? null : getInstance().createPlayerWithUrl(url));
    }

    private static void setEzAccessToken(String token) {
        if (null != getInstance()) {
            try {
                getInstance().setAccessToken(token);
            }catch (Exception e){
                LogUtil.e(e.getMessage());
                ClientProxy.onEvent(-5,"need READ_PHONE permission",null);
            }
        }
    }

    /**
     * Bit set of reported flags: flag_token is 1 and flag_init is 2, so both together make 3; it
     * is never cleared.
     */
    private static int curFlag = 0;
    static int flag_token = 1;
    static int flag_init = 2;

    static void fetchYSToken(int flag) {
        if (init) {
            String s = PreferenceUtil.getInstance().readString("ys_token");
            if (!TextUtils.isEmpty(s)) {
                WwMediaTokenBean bean = JsonUtil.fromJson(s, WwMediaTokenBean.class);
                // The cache is read only after init succeeded, and expireTime is compared as epoch
                // milliseconds; a valid cached token returns without recording the flag.
                if (null != bean && System.currentTimeMillis() < bean.getExpireTime()) {
                    setEzAccessToken(bean.getAccessToken());
                    return;
                }
            }
        }
        curFlag |= flag;
        // Example: auth finishes before the library is loaded, so curFlag becomes 1; the
        // permission callback then loads it, finds no valid cache and makes curFlag 3, which
        // starts the request. Once at 3, every later call without a valid cache requests again.
        if (curFlag == 3) {//两种初始化之后开始请求token
            getYSToken();
        }
    }

    private static void getYSToken() {
        HttpUtil.getYSToken(new ResultCallback<WwMediaTokenBean>() {
            @Override
            protected void onSuccess(WwMediaTokenBean result) {
                setEzAccessToken(result.getAccessToken());
                // Saved as JSON so fetchYSToken can reuse it until its expire time.
                PreferenceUtil.getInstance().saveData("ys_token", JsonUtil.toJson(result));
            }

            @Override
            protected void onError(int errorCode, Throwable e) {
                ClientProxy.onEvent(-6, e.getMessage(), null);
            }
        });
    }
}
