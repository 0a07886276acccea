// Stand-in for the NetEase NIM UIKit (a customised source module of the app, never published; the
// shrunk names are kept since the real ones are unknown): opens chat sessions and hands out the user info
// provider. There are no chat screens here, so a session is not opened.
package com.netease.nim.uikit;

import android.content.Context;

import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.uinfo.UserInfoProvider;

public final class g_2 {
    private g_2() {
    }

    public static void a(Context context, String account, SessionTypeEnum sessionType, Object customization) {
    }

    public static UserInfoProvider e() {
        return e_2.userInfoProvider;
    }
}
