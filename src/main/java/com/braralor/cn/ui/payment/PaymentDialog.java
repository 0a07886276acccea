/*
 * Bottom sheet that lets the user pick a pay channel and passes each user action and payment
 * outcome to a single PaymentDialogListener. The constructor inflates the bound layout and shows
 * the amount, and the two check boxes form the channel choice that getSelectedChannel reads. The
 * close and pay buttons only report to the listener. startPayment runs the payment through
 * PayDialogHelper and maps its result to PAY_SUCCESS, PAY_FAILED or PAY_CANCELLED.
 */
package com.braralor.cn.ui.payment;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import common.log.util.LogUtil2;

import com.braralor.cn.R;
import com.braralor.cn.databinding.DialogPaymentBinding;
import com.braralor.cn.models.PaymentInfo;
import com.braralor.cn.models.rich.Order;
import com.braralor.cn.ui.recharge.PayChannel;
import com.braralor.cn.ui.recharge.PayDialogHelper;
import com.braralor.cn.util.ThreadUtils;
import com.cymevio.base.widget.dialog.CommonBottomDialog;

public class PaymentDialog extends CommonBottomDialog {


    private DialogPaymentBinding binding;

    /**
     * Kept for the PayDialogHelper.pay call in startPayment.
     */
    private Activity activity;

    private PaymentDialogListener listener;

    public PaymentDialog(Activity context, PaymentInfo paymentInfo) {
        super(context, R.style.BottomViewWhiteWithDim);
        activity = context;

        inflateView(context, paymentInfo);
    }

    /**
     * Without a listener every action and payment outcome is dropped.
     */
    public void setListener2(PaymentDialogListener listener2) {
        this.listener = listener2;
    }

    private void inflateView(Context context, PaymentInfo paymentInfo) {
        try {
            binding = DialogPaymentBinding.bind(View.inflate(context, R.layout.dialog_payment, null));
            binding.setPaymentHandler(this);
            binding.setPaymentInfo(paymentInfo);
            setView(binding.getRoot());

            // Shows the value with two decimals; for example 12.5 becomes ￥12.50.
            binding.payValueText.setText(String.format("￥%.2f", paymentInfo.getValue()));
        } catch (Exception e) {
            LogUtil2.log("支付弹窗初始化失败：" + e);
        }
    }

    /**
     * Both select methods leave exactly one box checked: the second box stands for WeChat Pay and
     * the first for Alipay.
     */
    public void selectWechatPay() {
        binding.secondOptionCheck.setChecked(true);
        binding.firstOptionCheck.setChecked(false);
    }

    public void selectAliPay() {
        binding.secondOptionCheck.setChecked(false);
        binding.firstOptionCheck.setChecked(true);
    }


    public PayChannel getSelectedChannel() {
        // If neither box is checked, this falls back to AliPay.
        return binding.secondOptionCheck.isChecked() ? PayChannel.WeiXin : PayChannel.AliPay;
    }

    /**
     * The close button: the listener decides whether the sheet may go (it asks first).
     */
    public void closeDialog() {
        if (null != listener) {
            listener.onPaymentAction(PaymentDialogListener.CLOSE, this);
        }
    }

    /**
     * The pay button: pays with the channel whose box is checked (getSelectedChannel).
     */
    public void pay() {
        if (null != listener) {
            listener.onPaymentAction(PaymentDialogListener.PAY, this);
        }
    }

    public void startPayment(PayChannel type, Order order) {

        PayDialogHelper.pay(activity, type, order, new PayDialogHelper.PayDialogCallback() {
            @Override
            public void onPayResult(final int payResult) {
                // The outcome is handed to ThreadUtils.runOnMainThread before the listener is
                // called.
                ThreadUtils.runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        LogUtil2.log("支付结果：" + payResult);
                        // Result codes map 1 to success, 0 to failure and -1 to cancellation; any
                        // other value notifies no one.
                        switch (payResult) {
                            case 0:
                                if (null != listener) {
                                    listener.onPaymentAction(PaymentDialogListener.PAY_FAILED, PaymentDialog.this);
                                }
                                break;
                            case -1:
                                if (null != listener) {
                                    listener.onPaymentAction(PaymentDialogListener.PAY_CANCELLED, PaymentDialog.this);
                                }
                                break;
                            case 1:
                                if (null != listener) {
                                    listener.onPaymentAction(PaymentDialogListener.PAY_SUCCESS, PaymentDialog.this);
                                }
                                break;
                        }
                    }
                });
            }
        });
    }
}
