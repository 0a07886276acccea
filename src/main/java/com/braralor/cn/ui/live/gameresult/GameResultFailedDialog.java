/*
 * Shows a failed game result with an 8-second countdown on the again button and reports the
 * player's choice through ResultCallback2. showResult binds the result and restarts the countdown;
 * each tick updates the label. When the countdown ends, the dialog reports ACTION_TIMEOUT and
 * dismisses itself. The again and close buttons report ACTION_AGAIN or ACTION_CLOSE unless the
 * countdown has finished, and both dismiss.
 */
package com.braralor.cn.ui.live.gameresult;

import android.os.CountDownTimer;
import android.support.v4.app.FragmentActivity;

import com.prinonix.lib.sdk.bean.WwGameResult;
import com.prinonix.lib.sdk.game.GameResultCallback;
import com.braralor.cn.R;
import com.braralor.cn.databinding.DialogGameResultFailedBinding;
import com.braralor.cn.ui.dialog.BaseDialog;

public class GameResultFailedDialog extends BaseDialog<DialogGameResultFailedBinding> {
    private WwGameResult result;
    private CountDownTimer countDownTimer;
    /**
     * Seconds left as shown on the again button; reset to 8 on every bind.
     */
    private int countdownSecond = 8;
    /**
     * True only after onFinish has run; each bind resets it.
     */
    private boolean countdownFinished;
    private ResultCallback2 callback;

    public GameResultFailedDialog(FragmentActivity fragmentManager, int width, GameResultCallback resultCallback) {
        super(fragmentManager);
    }

    public GameResultFailedDialog(FragmentActivity fragmentManager, int width, ResultCallback2 resultCallback) {
        super(fragmentManager, width);
        this.callback = resultCallback;
        binding.againButton.setOnClickListener(v -> onAgainClicked());
        binding.closeButton.setOnClickListener(v -> onCloseClicked());
        // Neither outside touches nor back can close it, so it closes only through a button or the
        // timeout.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
    }

    public void showResult(WwGameResult result) {
        this.result = result;
        bindResult();
    }

    private void bindResult() {
        binding.setResult(result);
        binding.useTimeText.setText(String.format(activity.getString(R.string.use_time), result.getPlayTimes()));
        // An earlier timer is cancelled before a new one starts, so showing a second result does
        // not leave two countdowns firing.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        // The award is shown with an x prefix, e.g. 3 becomes "x3".
        binding.awardText.setText("x" + result.getAward());
        binding.againButton.setEnabled(true);
        countdownSecond = 8;
        countdownFinished = false;
        binding.againButton.setText(String.format(activity.getString(R.string.again_game_countdown), countdownSecond));
        // 8 s in total with 1 s ticks; the label shows millisUntilFinished / 1000 rounded down,
        // e.g. 7400 ms left shows 7.
        countDownTimer = new CountDownTimer(countdownSecond * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                countdownSecond = (int) (millisUntilFinished / 1000);
                binding.againButton.setText(String.format(activity.getString(R.string.again_game_countdown), countdownSecond));
            }

            @Override
            public void onFinish() {
                // Once finished, later clicks skip the callback, so only TIMEOUT is reported.
                countdownSecond = 0;
                countdownFinished = true;
                binding.againButton.setText(String.format(activity.getString(R.string.again_game_countdown), countdownSecond));
                binding.againButton.setEnabled(false);
                if (callback != null) {
                    callback.onResultAction(ResultCallback2.ACTION_TIMEOUT, result);
                }
                // dismissDialog also cancels and clears the timer, which has already finished
                // here.
                dismissDialog();
            }
        };
        countDownTimer.start();
    }

    public void onAgainClicked() {
        // Once the countdown has finished, a click just dismisses without reporting a second action.
        if (!countdownFinished && callback != null) {
            callback.onResultAction(ResultCallback2.ACTION_AGAIN, result);
        }
        dismissDialog();
    }

    public void onCloseClicked() {
        if (!countdownFinished && callback != null) {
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
        return R.layout.dialog_game_result_failed;
    }
}
