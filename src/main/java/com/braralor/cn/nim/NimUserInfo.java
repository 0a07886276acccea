package com.braralor.cn.nim;

import com.netease.nimlib.sdk.uinfo.UserInfoProvider;
import com.braralor.cn.models.user.User;

/**
 * Shows an app User to IM as a UserInfo. The IM account is the user's uid as text, the same
 * account the user card opens a chat with.
 */
public class NimUserInfo implements UserInfoProvider.UserInfo {

    private final User user;

    public NimUserInfo(User user) {
        this.user = user;
    }

    @Override
    public String getAccount() {
        return String.valueOf(user.getWUid());
    }

    @Override
    public String getName() {
        return user.getNickName();
    }

    @Override
    public String getAvatar() {
        return user.getPortrait();
    }
}
