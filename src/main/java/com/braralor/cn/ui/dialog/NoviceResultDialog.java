/*
 * Reports the outcome of a novice recharge with a success or failure image, text and button label.
 * On confirm, success posts a CounterHolder event and failure opens the recharge screen.
 */
package com.braralor.cn.ui.dialog;

import com.braralor.cn.R;
import com.braralor.cn.databinding.DialogNoviceResultBinding;
import com.braralor.cn.model.CounterHolder;
import com.braralor.cn.ui.recharge.RechargeActivity;
import com.cymevio.base.event.EventBusTop;

public class NoviceResultDialog extends BaseDialog<DialogNoviceResultBinding> {
    private boolean success;
    private boolean playNow;

    public static void show(android.support.v4.app.FragmentActivity fm, boolean success, boolean playNow) {
        new NoviceResultDialog(fm, success, playNow).showDialog();
    }

    public NoviceResultDialog(android.support.v4.app.FragmentActivity fm, boolean success, boolean playNow) {
        super(fm);
        this.success = success;
        this.playNow = playNow;
    }

    /**
     * This constructor leaves success and playNow false, so the dialog shows the failure layout.
     */
    public NoviceResultDialog(android.support.v4.app.FragmentActivity fm, int style) {
        super(fm, style);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_novice_result;
    }

    @Override
    public void showDialog() {
        if (success) {
            binding.resultImage.setImageResource(R.mipmap.pic_success);
            binding.resultText.setText("充值成功");
            if (playNow)
                binding.confirmButton.setText("立即上机");
            else
                binding.confirmButton.setText("立即开始");
        } else {
            binding.resultImage.setImageResource(R.mipmap.pic_failed);
            binding.resultText.setText("充值失败");
            binding.confirmButton.setText("重试");
        }

        super.showDialog();
    }

    public void onConfirm() {
        dismissDialog();
        if (success) {
            // The count carries playNow to subscribers: 1 when playNow is set, 0 otherwise.
            CounterHolder counterHolder = new CounterHolder();
            if (playNow)
                counterHolder.count = 1;
            else
                counterHolder.count = 0;
            EventBusTop.getDefault().post(counterHolder);

        } else {
            //失败之后重试
            RechargeActivity.start(activity);
        }
    }

    public void onCancel() {
        dismissDialog();
    }
}
