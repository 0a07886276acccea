/*
 * Implements g_2 with fixed defaults: a() returns false, b() returns 0 and a(String) returns null,
 * while both view-taking a methods do nothing.
 */
package com.braralor.cn.nim;

import android.view.View;

import la.shanggou.live.widget.TitleCallback;

import java.util.List;

public class DefaultNimUiOptions implements com.netease.nim.uikit.app.g_2 {

    @Override
    public boolean a() {
        return false;
    }

    @Override
    public long b() {
        return 0;
    }

    @Override
    public List a(String key) {
        return null;
    }

    @Override
    public void a(View itemView) {

    }

    @Override
    public void a(View itemView, String userName, String targetName, int chatType, TitleCallback<Boolean> mTitleInerface) {

    }

}
