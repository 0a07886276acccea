/*
 * Click listener that forwards a tap on the exchange button to the dialog's exchange method, which
 * asks the presenter to submit the current selection.
 */
package com.braralor.cn.ui.exchange;

import android.view.View;

final class ExchangeClickListener implements View.OnClickListener {

    private final ExchangeDialog dialog;

    private ExchangeClickListener(ExchangeDialog dialog) {
        this.dialog = dialog;
    }

    public static View.OnClickListener of(ExchangeDialog dialog) {
        return new ExchangeClickListener(dialog);
    }


    @Override
    public void onClick(View view) {
        this.dialog.exchange(view);
    }
}
