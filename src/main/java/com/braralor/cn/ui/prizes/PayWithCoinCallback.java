/*
 * Dialog confirmation callback that calls OrderConfirmActivity.payWithCoin with the order list and
 * BigDecimal amount captured when it was created. The amount is fixed when the callback is built,
 * so a total that changes later is not picked up by this instance.
 */
package com.braralor.cn.ui.prizes;

import com.braralor.cn.util.DialogHelper;

import java.math.BigDecimal;
import java.util.List;

final class PayWithCoinCallback implements DialogHelper.ClickCallback {
    private final OrderConfirmActivity activity;
    private final List orders;
    private final BigDecimal amount;

    private PayWithCoinCallback(OrderConfirmActivity activity, List orders, BigDecimal amount) {
        this.activity = activity;
        this.orders = orders;
        this.amount = amount;
    }

    public static DialogHelper.ClickCallback create(OrderConfirmActivity activity, List orders, BigDecimal amount) {
        return new PayWithCoinCallback(activity, orders, amount);
    }

    @Override
    public void onClick() {
        activity.payWithCoin(orders, amount);
    }
}
