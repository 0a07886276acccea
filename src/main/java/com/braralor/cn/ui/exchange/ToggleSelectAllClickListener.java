/*
 * Click listener that sends taps on the select-all checkbox to the dialog's toggleSelectAll, which
 * checks the box's new state to decide whether to select or clear everything.
 */
package com.braralor.cn.ui.exchange;

import android.view.View;

final class ToggleSelectAllClickListener implements View.OnClickListener {

    private final ExchangeDialog dialog;

    private ToggleSelectAllClickListener(ExchangeDialog dialog) {
        this.dialog = dialog;
    }

    public static View.OnClickListener of(ExchangeDialog dialog) {
        return new ToggleSelectAllClickListener(dialog);
    }


    @Override
    public void onClick(View view) {
        this.dialog.toggleSelectAll(view);
    }
}
