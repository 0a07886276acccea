/*
 * Shows a countdown offer for a single recharge product, lets the user pick WeChat or Alipay, and
 * drives the purchase to a result dialog. pay() creates an order through RechargeApi, then
 * PayDialogHelper runs the payment and reports a result code. That code is moved onto the main
 * thread and decides between success handling and failure. The countdown timer is shared state:
 * showDialog starts it, and closeDialog and notifyDismissed cancel it.
 */
package com.braralor.cn.ui.dialog;

import android.content.Context;
import android.os.CountDownTimer;
import android.support.v4.app.FragmentActivity;
import android.widget.CompoundButton;

import com.dalletec.frame.util.TimeUtils;
import com.dalletec.frame.widget.toast.Toaster;
import com.cydezo.http.HttpCallback;
import com.cydezo.ui.error.RequestError;
import com.braralor.cn.R;
import com.braralor.cn.api.RechargeApi;
import com.braralor.cn.api.UserApi;
import com.braralor.cn.session.UserSession;
import com.braralor.cn.databinding.DialogNoviceBinding;
import com.braralor.cn.model.Marker;
import com.braralor.cn.models.rich.Order;
import com.braralor.cn.models.rich.RechargeProductItem;
import com.braralor.cn.models.user.Rich;
import com.braralor.cn.switches.SwitchManager;
import com.braralor.cn.ui.recharge.PayChannel;
import com.braralor.cn.ui.recharge.PayDialogHelper;
import com.braralor.cn.ui.recharge.RechargeManager;
import com.braralor.cn.util.DrawableTextBuilder;
import com.braralor.cn.util.ThreadUtils;
import com.cymevio.base.event.EventBusTop;

import common.log.util.LogUtil2;

public class NoviceRechargeDialog extends BaseDialog<DialogNoviceBinding> {
    private RechargeProductItem product;
    private CountDownTimer countDownTimer;

    /**
     * Passed on unchanged to NoviceResultDialog to pick its confirm text and event; the style
     * constructor leaves it false.
     */
    private boolean playNow;

    public static void showNovice(
            FragmentActivity fm,
            RechargeProductItem product,
            boolean playNow
    ) {
        new NoviceRechargeDialog(fm, product, playNow).showDialog();
    }

    public NoviceRechargeDialog(FragmentActivity fm, RechargeProductItem product, boolean playNow) {
        super(fm);
        this.product = product;
        this.playNow = playNow;
    }

    public NoviceRechargeDialog(FragmentActivity fm, int style, RechargeProductItem product) {
        super(fm, style);
        this.product = product;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_novice;
    }

    @Override
    protected void onDialogCreated() {
        super.onDialogCreated();

        // These two listeners keep the checkboxes mutually exclusive.
        binding.checkWechat.setOnCheckedChangeListener(this::onWeiXinChecked);
        binding.checkAli.setOnCheckedChangeListener(this::onAliPayChecked);
    }

    /**
     * Checking one box clears the other, but clearing a box never re-checks its partner, so both
     * can end up unchecked.
     */
    final void onWeiXinChecked(CompoundButton btn, boolean check) {
        if (check) {
            binding.checkAli.setChecked(!check);
        }
    }

    private void onAliPayChecked(CompoundButton btn, boolean check) {
        if (check) {
            binding.checkWechat.setChecked(!check);
        }
    }

    public void selectWeiXin() {
        binding.checkWechat.setChecked(true);
        binding.checkAli.setChecked(false);
    }

    public void selectAliPay() {
        binding.checkWechat.setChecked(false);
        binding.checkAli.setChecked(true);
    }

    /**
     * Anything other than a checked WeChat box, including both boxes cleared, pays through Alipay.
     */
    private PayChannel currentPayType() {
        return binding.checkWechat.isChecked() ? PayChannel.WeiXin : PayChannel.AliPay;
    }

    public void pay() {
        if (product != null) {
            // The product's coin count is sent as the order quantity; with no product, nothing is
            // requested.
            requestRecharge(currentPayType(), product.getPid(), product.getCoin());
        }
    }

    public void requestRecharge(PayChannel payChannel, int pid, int quantity) {
        RechargeApi.createOrder(payChannel, pid, quantity, new HttpCallback<Order>() {
            @Override
            public void onSuccess(Order order) {
                onOrderCreated(payChannel, order);
            }

            @Override
            public void onResult(RequestError data) {
                super.onResult(data);
                // Only failed requests show a toast here; a successful order continues through
                // onSuccess.
                if (!data.isSuccess()) {
                    Toaster.showShort((Context) activity, data.getMessage());
                }
            }
        });
    }

    private void onOrderCreated(PayChannel channel, Order order) {
        PayDialogHelper.start(activity, channel, order, this::postPaymentResult);
    }

    /**
     * handlePayResult dismisses this dialog and opens another, so the result is handed to the main
     * thread whatever thread reports it.
     */
    private void postPaymentResult(int resultCode) {
        ThreadUtils.runOnMainThread(() -> handlePayResult(resultCode));
    }

    final void handlePayResult(int resultCode) {
        LogUtil2.debug("支付结果：" + resultCode);
        boolean isSuccess = false;
        // Only result code 1 counts as success; every other code falls through and shows the
        // failure dialog.
        switch (resultCode) {
            case 1:
                isSuccess = true;
                refreshUserInfo();
                clearPayCache();
                break;
        }
        // This dialog closes on both outcomes before the result dialog appears.
        dismissDialog();

        NoviceResultDialog.show(activity, isSuccess, playNow);
    }

    public void refreshUserInfo() {
        UserApi.getRichInfo(new HttpCallback<Rich>() {
            @Override
            public void onSuccess(Rich rich) {
                // The balance is saved before Marker is posted, so subscribers reacting to the
                // event can read the fresh data from UserSession.
                UserSession.saveRich(rich);
                EventBusTop.getDefault().post(new Marker());
            }
        });
    }

    private void clearPayCache() {
        // The recharge cache is cleared and switches reloaded only while the novice-level-two
        // switch is on.
        if (SwitchManager.getInstance().isNoviceLevelTwo()) {
            RechargeManager.getInstance().clear(null);
            SwitchManager.getInstance().loadSwitches();
        }
    }

    @Override
    public void showDialog() {
        // Cancelling first means a repeated showDialog call never leaves two timers writing to the
        // same text view.
        cancelCountdown();

        // Without a product the dialog is not shown at all.
        if (product != null) {
            // The product time is in seconds: a time of 90 gives a 90000 ms timer ticking every
            // second, and at 45300 ms remaining the integer division passes 45 to formatSeconds.
            countDownTimer = new CountDownTimer(product.getTime() * 1000L, 1000L) {
                @Override
                public void onTick(long millis) {
                    String time = TimeUtils.formatSeconds(millis / 1000);
                    String formatTime = "请在 " + time + " 使用";
                    binding.timer.setText(DrawableTextBuilder.build(formatTime, time, R.color.color_ff3e53));
                }

                @Override
                public void onFinish() {
                }
            };
            countDownTimer.start();

            super.showDialog();
        }
    }

    private void cancelCountdown() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    public void closeDialog() {
        cancelCountdown();
        dismissDialog();
    }

    @Override
    protected void notifyDismissed() {
        // Cancelling here stops the timer however the dialog is dismissed.
        cancelCountdown();

        super.notifyDismissed();
    }
}
