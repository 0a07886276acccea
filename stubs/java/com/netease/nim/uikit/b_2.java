// Stand-in for the NetEase NIM UIKit (a customised source module of the app, never published; the
// shrunk names are kept since the real ones are unknown): the avatar cache. Nothing is cached here.
package com.netease.nim.uikit;

import android.graphics.Bitmap;

import com.netease.nimlib.sdk.uinfo.UserInfoProvider;

public final class b_2 {
    private b_2() {
    }

    public static Bitmap a(UserInfoProvider.UserInfo userInfo) {
        return null;
    }
}
