/*
 * Click handler that passes a tap to OrderConfirmActivity.onCoinExchangeConfirm. With the tap it
 * sends the activity context, the dialog and the order list that were captured when the handler
 * was built.
 */
package com.braralor.cn.ui.prizes;

import android.app.Activity;
import android.view.View;

import com.braralor.cn.ui.dialog.CenterDialog;

import java.util.List;

final class CoinExchangeConfirmListener implements View.OnClickListener {
    private final OrderConfirmActivity activity;
    private final Activity context;
    private final CenterDialog dialog;
    private final List orders;

    private CoinExchangeConfirmListener(OrderConfirmActivity activity, Activity context, CenterDialog dialog, List orders) {
        this.activity = activity;
        this.context = context;
        this.dialog = dialog;
        this.orders = orders;
    }

    /**
     * Each call builds a new instance. The order list is held by reference, so changes made to it
     * before the click are seen when the click arrives.
     */
    public static View.OnClickListener create(OrderConfirmActivity activity, Activity context, CenterDialog dialog, List orders) {
        return new CoinExchangeConfirmListener(activity, context, dialog, orders);
    }

    @Override
    public void onClick(View v) {
        activity.onCoinExchangeConfirm(context, dialog, orders, v);
    }
}
