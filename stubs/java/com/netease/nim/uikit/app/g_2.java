// Stand-in for the NetEase NIM UIKit (a customised source module of the app, never published; the
// shrunk names are kept since the real ones are unknown): UI options the app implements.
package com.netease.nim.uikit.app;

import android.view.View;

import la.shanggou.live.widget.TitleCallback;

import java.util.List;

public interface g_2 {
    boolean a();

    long b();

    List a(String key);

    void a(View itemView);

    void a(View itemView, String userName, String targetName, int chatType, TitleCallback<Boolean> callback);
}
