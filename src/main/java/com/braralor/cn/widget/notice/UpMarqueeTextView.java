/*
 * A text view that changes its text with a short vertical slide: the out-animation lifts the text
 * and fades it away, and the in-animation raises it from below while fading it in, each over 444
 * ms. The owner hands over text through setOutText or setInText, which start the matching
 * animation, and is told when each one ends through the out and in callbacks. setNormalText sets
 * text with no motion. Both animators are built lazily from the current height and dropped on
 * detach.
 */
package com.braralor.cn.widget.notice;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

/**
 * 上下滚动切换的通知文字
 */

public class UpMarqueeTextView extends AppCompatTextView {
    private static final String TAG = UpMarqueeTextView.class.getSimpleName();

    /**
     * Called unconditionally when the matching animation ends, so both must be set before
     * setOutText or setInText is used.
     */
    OutFinishedCallback outCallback;
    InFinishedCallback inCallback;
    /**
     * Pixels used for the slide distance; 69 until the first size change or draw replaces it with
     * the real height.
     */
    private float textHeight = 69;
    private AnimatorSet outAnimator = null;
    private AnimatorSet inAnimator = null;

    private String pendingText = null;


    public UpMarqueeTextView(Context context) {
        super(context);
        initTypeface(context);
    }


    public UpMarqueeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initTypeface(context);
    }

    public interface OutFinishedCallback {
        void onOutFinished();
    }

    public interface InFinishedCallback {
        void onInFinished();
    }

    public void setOnOutFinishedCallback(OutFinishedCallback insertAnimationEnd) {
        outCallback = insertAnimationEnd;
    }

    public void setOnInFinishedCallback(InFinishedCallback insertAnimationEnd) {
        inCallback = insertAnimationEnd;
    }


    private void initTypeface(Context context) {
        Typeface tf = Typeface.createFromAsset(context.getAssets(), "font/custom.ttf");
        setTypeface(tf);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        textHeight = h;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        textHeight = getHeight();
    }

    private void buildOutAnimation() {
        // The distance is fixed when the animator is built: at a height of 60 the text moves from
        // 0 to -40.2px. Later height changes take effect only after detaching clears the animator.
        ObjectAnimator translation = ObjectAnimator.ofFloat(this, "translationY", 0, -(textHeight * 0.67f));
        translation.setInterpolator(new DecelerateInterpolator());

        ObjectAnimator alpha = ObjectAnimator.ofFloat(this, "alpha", 1, 0);
        outAnimator = new AnimatorSet();
        outAnimator.play(translation).with(alpha);
        outAnimator.setDuration(444);
        outAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                // Applies the text stored by setOutText as the slide starts.
                if (pendingText != null)
                    setText(pendingText);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                outCallback.onOutFinished();
            }
        });
    }

    private void buildInAnimation() {
        // Mirrors the out-animation from below, for example from 40.2px to 0 at a height of 60,
        // while alpha goes from 0 to 1.
        ObjectAnimator translation = ObjectAnimator.ofFloat(this, "translationY", textHeight * 0.67f, 0);
        ObjectAnimator alpha = ObjectAnimator.ofFloat(this, "alpha", 0, 1);
        translation.setInterpolator(new AccelerateDecelerateInterpolator());
        inAnimator = new AnimatorSet();
        inAnimator.play(translation).with(alpha);
        inAnimator.setDuration(444);
        inAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                // The new text replaces the old one as the in-slide begins.
                if (pendingText != null)
                    setText(pendingText);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                inCallback.onInFinished();
            }
        });
    }

    /**
     * All three setters ignore null or empty text, leaving the current text and animations
     * untouched.
     */
    public void setNormalText(String text) {
        if (!TextUtils.isEmpty(text)) {
            setText(text);
            pendingText = text;
        }
    }

    public void setOutText(String text) {
        if (!TextUtils.isEmpty(text)) {
            pendingText = text;
            // Built once on first use; later calls restart the same animator with its listeners.
            if (outAnimator == null) {
                buildOutAnimation();
            }
            outAnimator.start();
        }
    }

    public void setInText(String text) {
        if (!TextUtils.isEmpty(text)) {
            pendingText = text;
            if (inAnimator == null) {
                buildInAnimation();
            }
            inAnimator.start();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        clearAnimation();
        // Listeners are removed before cancelling, so the cancel does not fire the end callbacks
        // into the owner. Nulling forces a rebuild with the current height if the view is attached
        // again.
        if (outAnimator != null) {
            outAnimator.removeAllListeners();
            outAnimator.cancel();
            outAnimator = null;
        }
        if (inAnimator != null) {
            inAnimator.removeAllListeners();
            inAnimator.cancel();
            inAnimator = null;
        }
    }
}
