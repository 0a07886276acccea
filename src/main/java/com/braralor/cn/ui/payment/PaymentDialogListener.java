package com.braralor.cn.ui.payment;

import android.app.Dialog;

/**
 * @description: PaymentDialog listener
 */
public interface PaymentDialogListener {

    /**
     * Action codes passed to onPaymentAction: the first two are the user's channel choice, the
     * rest are payment outcomes.
     */
    public static final int WECHAT_PAY = 0;
    public static final int ALIPAY_PAY = 1;
    public static final int PAY_SUCCESS = 2;
    public static final int PAY_FAILED = 3;
    public static final int PAY_CANCELLED = 4;

    void onPaymentAction(int action, Dialog dialog);
}
