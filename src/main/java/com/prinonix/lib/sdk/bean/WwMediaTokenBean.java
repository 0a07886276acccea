package com.prinonix.lib.sdk.bean;

/**
 * Access token of the video service (grant/ys/token).
 */
public class WwMediaTokenBean {
    private String accessToken;
    private long expireTime;

    public String getAccessToken() {
        return accessToken;
    }

    public long getExpireTime() {
        return expireTime;
    }
}
