// Stand-in for the NetEase NIM SDK (com.netease.nimlib.sdk, old 3.x/4.x API), which no registry serves.
package com.netease.nimlib.sdk.uinfo;

import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

import java.util.List;

public interface UserService {
    NimUserInfo getUserInfo(String account);

    void fetchUserInfo(List<String> accounts);
}
