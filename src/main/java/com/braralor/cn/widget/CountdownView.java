/*
 * Shows a circular countdown ring with the remaining seconds, driven from outside through the
 * AnimationCallback methods. The view registers with ServiceClient while attached. onStart or
 * onTick2 make it visible and start a one-second CountDownTimer together with the ring animation.
 * onPause stops the timer and shows a waiting text. onFinish2, or the ring's dismiss listener,
 * hides the whole view. Each entry point cancels the current timer first, so at most one timer is
 * running.
 */
package com.braralor.cn.widget;

import android.content.Context;
import android.os.CountDownTimer;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPropertyAnimatorListenerAdapter;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.BounceInterpolator;
import android.widget.FrameLayout;

import com.braralor.cn.R;
import com.braralor.cn.databinding.CountdownViewBinding;
import com.cymevio.base.core.ServiceClient;

public class CountdownView extends FrameLayout implements AnimationCallback {

    private CountdownViewBinding mBinding;
    private CountDownTimer mTimer;
    /**
     * Normal ring colours as ARGB; onTick2 restores them at each start, because a previous run may
     * have switched to the warning pair.
     */
    private int[] mGradientColors = {0xffffe062, 0xffffab18};
    private int[] mWarningGradientColors = {0xfffb6a43, 0xffef313a};
    private BounceInterpolator mBounceInterpolator = new BounceInterpolator();

    public CountdownView(@NonNull Context context) {
        super(context);
        init(context);
    }

    public CountdownView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CountdownView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        // The view starts hidden and appears only when a countdown begins.
        mBinding = CountdownViewBinding.inflate(LayoutInflater.from(context), this, true);
        mBinding.circleProgress.setGradientColors(mGradientColors);
        mBinding.circleProgress.setDismissListener(hideTime -> hideView(hideTime));
        setVisibility(View.GONE);
    }

    void hideView(boolean hideTime) {
        setVisibility(View.GONE);
    }

    @Override
    public void onStart() {
        // A start without a duration counts down 30 seconds.
        onTick2(30000);
    }

    @Override
    public void onTick2(long millisInFuture) {
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
        setVisibility(View.VISIBLE);
        mBinding.circleProgress.setVisibility(View.VISIBLE);
        mBinding.circleProgress.setGradientColors(mGradientColors);
        mBinding.timeText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        mBinding.timeText.setText(millisInFuture / 1000 + "");
        mTimer = new CountDownTimer(millisInFuture, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Truncates, for example 9950 ms → 9. The warning colours apply on any tick
                // that reads 10 or less. At 5 and below every tick bounces the text.
                int leftSecond = (int) (millisUntilFinished / 1000);
                mBinding.timeText.setText(leftSecond + "");
                if (leftSecond <= 10) {
                    mBinding.circleProgress.setGradientColors(mWarningGradientColors);
                }
                if (leftSecond <= 5) {
                    bounceView(mBinding.timeText);
                }
                mBinding.timeText.setText(leftSecond + "");
            }

            @Override
            public void onFinish() {
            }
        };
        mBinding.circleProgress.setAnimTime(millisInFuture);
        mBinding.circleProgress.startCountDown(1);
        mTimer.start();
    }

    @Override
    public void onPause() {
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
        mBinding.circleProgress.reset();
        mBinding.circleProgress.setVisibility(GONE);
        mBinding.timeText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
        mBinding.timeText.setText(R.string.wait_result);
    }

    @Override
    public void onFinish2() {
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
        mBinding.circleProgress.reset();

        setVisibility(View.GONE);
    }


    /**
     * Each call snaps the text to zero scale, then bounces it back to full size over 900 ms,
     * slightly offset by 2.5 px on both axes.
     */
    private void bounceView(View view) {
        ViewCompat.setScaleX(view, 0);
        ViewCompat.setScaleY(view, 0);
        ViewCompat.setTranslationX(view, 2.5f);
        ViewCompat.setTranslationY(view, 2.5f);
        ViewCompat.animate(view)
                .setInterpolator(mBounceInterpolator)
                .scaleX(1).scaleY(1)
                .setDuration(900)
                .setListener(new ViewPropertyAnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(View view) {
                        super.onAnimationEnd(view);
                        clearAnimation();
                    }
                })
                .start();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registration is tied to attachment, and onDetachedFromWindow undoes it and cancels the
        // timer so no ticks reach a detached view.
        ServiceClient.regist(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
        ServiceClient.unregist(this);
        super.onDetachedFromWindow();
    }


}
