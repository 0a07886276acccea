// Stand-in for the EZVIZ open SDK entry point (com.videogo.openapi.EZOpenSDK, not served): keeps
// the access token and hands out players that report a started stream at once.
package com.videogo.openapi;

import android.app.Application;

public class EZOpenSDK {
    private static EZOpenSDK instance;
    private String accessToken;

    public static void showSDKLog(boolean show) {
    }

    public static void enableP2P(boolean enable) {
    }

    public static boolean initLib(Application application, String appKey, String loadLibraryAbsPath) {
        if (instance == null) {
            instance = new EZOpenSDK();
        }
        return true;
    }

    /**
     * Null until initLib has run, as in the SDK.
     */
    public static EZOpenSDK getInstance() {
        return instance;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public EZPlayer createPlayer(String deviceSerial, int cameraNo) {
        return new EZPlayer(deviceSerial + "/" + cameraNo);
    }

    public EZPlayer createPlayerWithUrl(String url) {
        return new EZPlayer(url);
    }
}
