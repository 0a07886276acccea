/*
 * Read-only token and expireTime; with no setters or constructor, both are filled only by
 * reflection.
 */
package com.prinonix.lib.sdk.bean;

public class WwAccessToken {
    private String token;
    private long expireTime;

    public String getToken() {
        return token;
    }

    public long getExpireTime() {
        return expireTime;
    }
}
