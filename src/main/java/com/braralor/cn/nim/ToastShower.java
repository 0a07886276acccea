/*
 * Stateless singleton implementing i_2.c_2; its a method passes the context and message to
 * NimSessionCheckHandler.showToast.
 */
package com.braralor.cn.nim;

import android.content.Context;

import com.netease.nim.uikit.app.i_2;

final class ToastShower implements i_2.c_2 {

    private static final ToastShower INSTANCE = new ToastShower();

    private ToastShower() {
    }

    public static i_2.c_2 getInstance() {
        return INSTANCE;
    }

    @Override
    public void a(Context context, String toastMessage) {
        NimSessionCheckHandler.showToast(context, toastMessage);
    }
}
