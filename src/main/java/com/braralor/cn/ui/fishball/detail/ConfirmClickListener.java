/*
 * Forwards a click on the confirm button to DollDetailActivity.onConfirmExchange along with its
 * dialog. That method dismisses the dialog and then sends the exchange request.
 */
package com.braralor.cn.ui.fishball.detail;

import android.view.View;

import com.braralor.cn.ui.dialog.CenterDialog;

final class ConfirmClickListener implements View.OnClickListener {

    private final DollDetailActivity activity;

    private final CenterDialog dialog;

    private ConfirmClickListener(DollDetailActivity activity, CenterDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    public static View.OnClickListener create(DollDetailActivity activity, CenterDialog dialog) {
        return new ConfirmClickListener(activity, dialog);
    }

    @Override
    public void onClick(View p1) {
        activity.onConfirmExchange(dialog, p1);
    }
}
