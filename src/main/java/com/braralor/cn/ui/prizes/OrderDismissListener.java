/*
 * Click handler that passes its captured dialog and the clicked view to the static
 * OrderConfirmActivity.dismissDialog. A dialog button can therefore close its dialog without
 * holding an activity instance.
 */
package com.braralor.cn.ui.prizes;

import android.view.View;

import com.braralor.cn.ui.dialog.CenterDialog;

final class OrderDismissListener implements View.OnClickListener {
    private final CenterDialog dialog;

    private OrderDismissListener(CenterDialog dialog) {
        this.dialog = dialog;
    }

    public static View.OnClickListener create(CenterDialog dialog) {
        return new OrderDismissListener(dialog);
    }

    @Override
    public void onClick(View v) {
        OrderConfirmActivity.dismissDialog(dialog, v);
    }
}
