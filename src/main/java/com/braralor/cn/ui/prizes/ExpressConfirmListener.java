/*
 * Click handler that passes a tap to T2Fragment.onExpressConfirm. With it go the dialog, index,
 * express order and text captured at construction, so the fragment gets the whole confirmation
 * context in one call.
 */
package com.braralor.cn.ui.prizes;

import android.view.View;

import com.prinonix.lib.sdk.bean.prize.WwExpressOrder;
import com.braralor.cn.ui.dialog.CenterDialog;

final class ExpressConfirmListener implements View.OnClickListener {
    private final T2Fragment fragment;
    private final CenterDialog dialog;
    private final int index;
    private final WwExpressOrder order;
    private final String text;

    private ExpressConfirmListener(T2Fragment fragment, CenterDialog dialog, int index, WwExpressOrder order, String text) {
        this.fragment = fragment;
        this.dialog = dialog;
        this.index = index;
        this.order = order;
        this.text = text;
    }

    /**
     * Each call builds a new instance, and the index is fixed at that moment. If the fragment's
     * data moves afterwards, the index is not updated.
     */
    public static View.OnClickListener create(T2Fragment fragment, CenterDialog dialog, int index, WwExpressOrder order, String text) {
        return new ExpressConfirmListener(fragment, dialog, index, order, text);
    }

    @Override
    public void onClick(View v) {
        fragment.onExpressConfirm(dialog, index, order, text, v);
    }
}
