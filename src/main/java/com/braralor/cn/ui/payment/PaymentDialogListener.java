package com.braralor.cn.ui.payment;

import android.app.Dialog;

/**
 * @description: PaymentDialog listener
 */
public interface PaymentDialogListener {

    /**
     * Action codes passed to onPaymentAction: the first two are the user's close and pay, the
     * rest are payment outcomes.
     */
    public static final int CLOSE = 0;
    public static final int PAY = 1;
    public static final int PAY_SUCCESS = 2;
    public static final int PAY_FAILED = 3;
    public static final int PAY_CANCELLED = 4;

    void onPaymentAction(int action, Dialog dialog);
}
