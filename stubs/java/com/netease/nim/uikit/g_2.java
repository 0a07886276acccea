// Stand-in for the NetEase NIM UIKit (a customised source module of the app, never published; the
// shrunk names are kept since the real ones are unknown): opens chat sessions (P2PMessageActivity) and hands
// out the user info provider.
package com.netease.nim.uikit;

import android.content.Context;
import android.content.Intent;

import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.uinfo.UserInfoProvider;

public final class g_2 {
    private g_2() {
    }

    public static void a(Context context, String account, SessionTypeEnum sessionType, Object customization) {
        Intent intent = new Intent(context, P2PMessageActivity.class).putExtra(P2PMessageActivity.EXTRA_ACCOUNT, account);
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static UserInfoProvider e() {
        return e_2.userInfoProvider;
    }
}
