/*
 * Supplies contact data from app caches: a() copies the session's user list, b() counts it, c()
 * copies the cached IM user infos, and a(String) looks up an account's name. Each list method
 * returns a new ArrayList, empty when the source is null, so callers can change it without
 * altering the cached list.
 */
package com.braralor.cn.nim;

import com.braralor.cn.config.AppConfigCache;
import com.braralor.cn.session.UserSession;
import com.braralor.cn.models.user.User;

import java.util.ArrayList;
import java.util.List;

public class NimContactProvider implements com.netease.nim.uikit.a.b_2 {

    @Override
    public ArrayList a() {
        List<User> userList = UserSession.getUserList();

        if (userList == null) {
            userList = new ArrayList<>();
        }

        return new ArrayList<>(userList);
    }

    @Override
    public int b() {
        List<User> userList = UserSession.getUserList();

        // A null list counts as zero users, matching the empty list a() returns in that case.
        return userList == null ? 0 : userList.size();
    }

    @Override
    public String a(String account) {
        // No name while the account's user info is not cached yet.
        com.netease.nimlib.sdk.uinfo.UserInfoProvider.UserInfo info = com.netease.nim.uikit.g_2.e().getUserInfo(account);
        return info == null ? null : info.getName();
    }

    @Override
    public ArrayList c() {
        List userRequests = AppConfigCache.getInstance().getImUserInfos();

        if (userRequests == null) {
            userRequests = new ArrayList<>();
        }

        return new ArrayList<>(userRequests);
    }
}
