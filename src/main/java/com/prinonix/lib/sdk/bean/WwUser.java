/*
 * Player data implementing UserInfoProvider.UserInfo; the interface getters return fields
 * directly, except getPortrait, which passes portrait through ApiUrlUtil.parse on every call.
 */
package com.prinonix.lib.sdk.bean;

import com.prinonix.lib.sdk.user.UserInfoProvider;
import com.prinonix.lib.util.ApiUrlUtil;

public class WwUser implements UserInfoProvider.UserInfo {
    private int uid;
    private String nickname;
    private String portrait;
    private int level;
    private int exp;

    private int gender;
    private int spoils;

    /**
     * Neither constructor sets gender or spoils, so instances built here report 0 for both; this
     * one also leaves portrait null and level and exp at 0.
     */
    public WwUser(int uid, String nickname) {
        this.uid = uid;
        this.nickname = nickname;
    }

    public WwUser(int uid, String nickname, String portrait, int level, int exp) {
        this.uid = uid;
        this.nickname = nickname;
        this.portrait = portrait;
        this.level = level;
        this.exp = exp;
    }

    @Override
    public String getNickName() {

        return nickname;
    }

    @Override
    public String getPortrait() {
        return ApiUrlUtil.parse(portrait);
    }

    @Override
    public int getWUid() {
        return uid;
    }

    @Override
    public int getGender() {
        return gender;
    }

    @Override
    public int getSpoils() {
        return spoils;
    }

    public int getExp() {
        return exp;
    }

    public int getLevel() {
        return level;
    }
}
