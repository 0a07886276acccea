/*
 * Pairs an access token with its expiry time stored as a long.
 */
package com.braralor.cn.models;

public class YSTokenBean {

    public String accessToken;

    public long expireTime;
}
