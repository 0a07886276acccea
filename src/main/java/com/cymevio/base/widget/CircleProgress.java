package com.cymevio.base.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.view.View;

/**
 * A ring that empties over the animation time, drawn with a gradient. When the countdown ends the
 * dismiss listener is told (true); reset() stops it without ending (no call).
 */
public class CircleProgress extends View {

    public interface DismissListener {
        void dismiss(boolean dismissed);
    }

    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    private int[] gradientColors = {Color.WHITE, Color.WHITE};
    private long animTime = 1000;
    private float sweep = 360f;
    private ValueAnimator animator;
    private DismissListener dismissListener;

    public CircleProgress(Context context) {
        this(context, null);
    }

    public CircleProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        float stroke = 3 * getResources().getDisplayMetrics().density;
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setStrokeWidth(stroke);
        trackPaint.setColor(0x33000000);
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(stroke);
        ringPaint.setStrokeCap(Paint.Cap.ROUND);
    }

    public void setGradientColors(int[] colors) {
        gradientColors = colors;
        ringPaint.setShader(null);
        invalidate();
    }

    public void setAnimTime(long millis) {
        animTime = millis;
    }

    public void setDismissListener(DismissListener listener) {
        dismissListener = listener;
    }

    /** Empties the ring over the animation time, {@code times} times in a row. */
    public void startCountDown(int times) {
        reset();
        animator = ValueAnimator.ofFloat(360f, 0f);
        animator.setDuration(animTime);
        animator.setRepeatCount(Math.max(0, times - 1));
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                sweep = (Float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            private boolean canceled;

            @Override
            public void onAnimationCancel(Animator animation) {
                canceled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (!canceled && dismissListener != null) {
                    dismissListener.dismiss(true);
                }
            }
        });
        animator.start();
    }

    public void reset() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        sweep = 360f;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float half = ringPaint.getStrokeWidth() / 2;
        bounds.set(half, half, getWidth() - half, getHeight() - half);
        if (ringPaint.getShader() == null && getWidth() > 0) {
            ringPaint.setShader(new SweepGradient(getWidth() / 2f, getHeight() / 2f, gradientColors, null));
        }
        canvas.drawOval(bounds, trackPaint);
        canvas.drawArc(bounds, -90, sweep, false, ringPaint);
    }
}
