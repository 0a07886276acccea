/*
 * Dialog callback that calls resetPaying on the OrderConfirmActivity it was built with. It holds
 * no other state, so each call to create gives an independent but equivalent instance.
 */
package com.braralor.cn.ui.prizes;

import com.braralor.cn.util.DialogHelper;

final class ResetPayingCallback implements DialogHelper.ClickCallback {
    private final OrderConfirmActivity activity;

    private ResetPayingCallback(OrderConfirmActivity activity) {
        this.activity = activity;
    }

    public static DialogHelper.ClickCallback create(OrderConfirmActivity activity) {
        return new ResetPayingCallback(activity);
    }

    @Override
    public void onClick() {
        activity.resetPaying();
    }
}
