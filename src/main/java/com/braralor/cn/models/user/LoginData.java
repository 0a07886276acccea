/*
 * Bundles the ids and token returned at login with the user profile and the Rich balances.
 */
package com.braralor.cn.models.user;

public class LoginData {
    public int uid;
    public String sid;
    public String token;
    public User userInfo;
    public Rich richInfo;
}
