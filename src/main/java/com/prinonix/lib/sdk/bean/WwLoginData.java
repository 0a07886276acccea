package com.prinonix.lib.sdk.bean;

import com.prinonix.lib.sdk.user.UserInfoProvider;

/**
 * Result of grant/auth/login: the SDK uid, the session id and the user.
 */
public class WwLoginData {
    private int uid;
    private String sid;
    private WwUser userInfo;

    public int getUid() {
        return uid;
    }

    public String getSid() {
        return sid;
    }

    public UserInfoProvider.UserInfo getUserInfo() {
        return userInfo;
    }
}
