/*
 * Stateless singleton implementing i_2.b_2; its a method forwards the context and message to
 * NimSessionCheckHandler.showBannedDialog.
 */
package com.braralor.cn.nim;

import android.content.Context;

import com.netease.nim.uikit.app.i_2;

final class BannedDialogShower implements i_2.b_2 {

    private static final BannedDialogShower INSTANCE = new BannedDialogShower();

    private BannedDialogShower() {
    }

    public static i_2.b_2 getInstance() {
        return INSTANCE;
    }

    @Override
    public void a(Context context, String message) {
        NimSessionCheckHandler.showBannedDialog(context, message);
    }
}
