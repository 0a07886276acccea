/*
 * Dialog click callback that opens the appeal page through NimSessionCheckHandler, using the
 * context captured at creation.
 */
package com.braralor.cn.nim;

import android.content.Context;

import com.braralor.cn.util.DialogHelper;

final class BannedAppealClickListener implements DialogHelper.ClickCallback {

    private final Context context;

    private BannedAppealClickListener(Context context) {
        this.context = context;
    }

    /**
     * The constructor is private, so instances come only from this factory, each holding the given
     * context.
     */
    public static DialogHelper.ClickCallback create(Context context) {
        return createForContext(context);
    }

    private static DialogHelper.ClickCallback createForContext(Context context) {
        return new BannedAppealClickListener(context);
    }

    @Override
    public void onClick() {
        NimSessionCheckHandler.openAppealPage(context);
    }
}
