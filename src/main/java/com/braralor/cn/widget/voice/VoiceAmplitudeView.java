/*
 * Draws one white vertical bar, centred horizontally, whose height is driven by a repeating
 * ValueAnimator that runs from 0 up to amplitude and back to 0 with a bounce interpolator.
 * onSizeChanged fixes the bar's left and right edges. Each animation frame rewrites the top and
 * bottom around the view's vertical centre and schedules a redraw. pause, resume and stop act on
 * the animator created by the latest startAnimation call, and detaching from the window cancels
 * it.
 */
package com.braralor.cn.widget.voice;

import android.animation.ValueAnimator;
import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Build;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.BounceInterpolator;

public class VoiceAmplitudeView extends View {

    /**
     * Peak bar height in pixels. Only the int-height constructor sets it, so a bar built from XML
     * keeps 0 and animates with no visible height.
     */
    float amplitude = 0;
    Paint paint = null;
    float barWidth = 5f;
    RectF rect = new RectF();
    ValueAnimator animator = null;

    public VoiceAmplitudeView(Context context, int height) {
        super(context);
        initPaint(context);
        amplitude = height;
    }

    public VoiceAmplitudeView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initPaint(context);
    }

    public VoiceAmplitudeView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint(context);
    }

    private void initPaint(Context context) {
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(0xFFFFFFFF);
        paint.setStyle(Paint.Style.FILL);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // 竖条水平居中
        rect.left = (w - barWidth) / 2;
        rect.right = rect.left + barWidth;
    }

    public void startAnimation(long offset) {
        // One cycle lasts 1800 ms and repeats until stop or detach. The delay passed in applies
        // only before the first cycle, which lets sibling bars run out of phase.
        animator = ValueAnimator.ofFloat(0, amplitude, 0);
        animator.setInterpolator(new BounceInterpolator());
        animator.setDuration(1800);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (float) animation.getAnimatedValue();
                // 以垂直中心为基准上下伸缩
                rect.top = (getHeight() - value) / 2f;
                rect.bottom = getHeight() / 2f + value/ 2f;
                // postInvalidate schedules onDraw, which paints rect as it is when the frame is
                // drawn.
                postInvalidate();
            }
        });
        animator.setStartDelay(offset);
        animator.start();
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    public void resume() {
        if (animator != null)
            animator.resume();
    }

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    public void pause() {
        if (animator != null)
            animator.pause();
    }

    public void stop() {
        if (animator != null)
            animator.cancel();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Drawing is skipped until the view has been laid out with a real height.
        if (getHeight() > 0)
            canvas.drawRect(rect, paint);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Cancelling here keeps the infinite animator from updating a view that is no longer
        // attached.
        stop();
    }
}
