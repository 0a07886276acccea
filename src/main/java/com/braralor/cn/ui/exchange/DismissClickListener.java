/*
 * Click listener that closes a CenterDialog by sending the tap to the presenter's static
 * dismissDialog. It serves as the close icon of the exchange success popup.
 */
package com.braralor.cn.ui.exchange;

import android.view.View;

import com.braralor.cn.ui.dialog.CenterDialog;

final class DismissClickListener implements View.OnClickListener {

    private final CenterDialog dialog;

    private DismissClickListener(CenterDialog dialog) {
        this.dialog = dialog;
    }

    public static View.OnClickListener of(CenterDialog dialog) {
        return new DismissClickListener(dialog);
    }


    @Override
    public void onClick(View view) {
        ExchangePresenter.dismissDialog(this.dialog,view);
    }
}
