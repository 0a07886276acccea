/*
 * Shows a won game result with an 8-second countdown on the again button and reports the player's
 * choice through ResultCallback2. showResult binds the result and restarts the countdown. When it
 * ends, the dialog reports ACTION_TIMEOUT and dismisses itself. Unlike the failed dialog it keeps
 * no finished flag: the buttons infer a fired timeout from countdownSecond and the timer field.
 */
package com.braralor.cn.ui.live.gameresult;

import android.os.CountDownTimer;
import android.support.v4.app.FragmentActivity;

import com.prinonix.lib.sdk.bean.WwGameResult;
import com.braralor.cn.R;
import com.braralor.cn.databinding.DialogGameResultSuccessBinding;
import com.braralor.cn.ui.dialog.BaseDialog;

public class GameResultSuccessDialog extends BaseDialog<DialogGameResultSuccessBinding> {
    private WwGameResult result;
    private CountDownTimer countDownTimer;
    private int countdownSecond = 8;
    private ResultCallback2 callback;

    public GameResultSuccessDialog(FragmentActivity fragmentManager) {
        super(fragmentManager);
    }

    public GameResultSuccessDialog(FragmentActivity fragmentManager, int width, ResultCallback2 resultCallback) {
        super(fragmentManager, width);
        this.callback = resultCallback;
        binding.againButton.setOnClickListener(v -> onAgainClicked());
        binding.closeButton.setOnClickListener(v -> onCloseClicked());
        dialog.setCanceledOnTouchOutside(false);
        // Neither outside touches nor back can close it, so it closes only through a button or the
        // timeout.
        dialog.setCancelable(false);
    }

    public void showResult(WwGameResult result) {
        this.result = result;
        bindResult();
    }

    private void bindResult() {
        binding.setResult(result);
        // Applies the result binding at once, before the texts below are set directly.
        binding.executePendingBindings();
        binding.useTimeText.setText(String.format(activity.getString(R.string.use_time), result.getPlayTimes()));
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        // The award is shown as a bare number, e.g. 3 becomes "3".
        binding.awardText.setText("" + result.getAward());
        binding.againButton.setEnabled(true);
        countdownSecond = 8;
        binding.againButton.setText(String.format(activity.getString(R.string.again_game_countdown), countdownSecond));
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        // 8 s in total with 1 s ticks; e.g. 7400 ms left shows 7 on the button.
        countDownTimer = new CountDownTimer(countdownSecond * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // A tick can already show 0 before onFinish; the timer is still set then, so
                // clicks still report their action.
                countdownSecond = (int) (millisUntilFinished / 1000);
                binding.againButton.setText(String.format(activity.getString(R.string.again_game_countdown), countdownSecond));
            }

            @Override
            public void onFinish() {
                // Zeroing the count here, and dismissDialog clearing the timer, together make the
                // click checks below fail afterwards.
                countdownSecond = 0;
                binding.againButton.setText(String.format(activity.getString(R.string.again_game_countdown), countdownSecond));
                binding.againButton.setEnabled(false);
                if (callback != null) {
                    callback.onResultAction(ResultCallback2.ACTION_TIMEOUT, result);
                }
                dismissDialog();
            }
        };
        countDownTimer.start();
    }

    public void onAgainClicked() {
        // After the timeout has fired, clicking only dismisses.
        if ((countdownSecond > 0 || countDownTimer != null) && callback != null) {
            callback.onResultAction(ResultCallback2.ACTION_AGAIN, result);
        }
        dismissDialog();
    }

    public void onCloseClicked() {
        // Both tests fail only after onFinish, which zeroes countdownSecond and nulls the timer
        // through dismissDialog.
        if ((countdownSecond > 0 || countDownTimer != null) && callback != null) {
            callback.onResultAction(ResultCallback2.ACTION_CLOSE, result);
        }
        dismissDialog();
    }

    @Override
    public void showDialog() {
        super.showDialog();
    }

    @Override
    public void dismissDialog() {
        // Cancelling first stops ticks from updating a closed dialog; the base dismiss is skipped
        // while the activity is finishing.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        if (!activity.isFinishing()) {
            super.dismissDialog();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_game_result_success;
    }
}
