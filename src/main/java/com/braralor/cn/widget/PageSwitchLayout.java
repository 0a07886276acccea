package com.braralor.cn.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Two pages stacked vertically: the first child fills the layout, the second lies below it. A
 * vertical fling (while switching is enabled) or showFirstPage/showSecondPage slides between them
 * and tells the switch callback which page is shown.
 */
public class PageSwitchLayout extends FrameLayout {
    private static final long DURATION = 300;

    public interface SwitchCallback {
        void onSwitched(PageSwitchLayout layout, boolean secondPage);
    }

    private final GestureDetector gestureDetector;
    private final ValueAnimator animator;
    private SwitchCallback switchCallback;
    private boolean switchEnabled = true;
    private boolean secondPage;
    private float offset;

    public PageSwitchLayout(Context context) {
        this(context, null);
    }

    public PageSwitchLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        animator = new ValueAnimator();
        animator.setDuration(DURATION);
        animator.addUpdateListener(PageSwitchUpdateListener.create(this));
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                if (!switchEnabled || Math.abs(velocityY) < Math.abs(velocityX)) {
                    return false;
                }
                if (velocityY < 0 && !secondPage) {
                    showSecondPage();
                    return true;
                }
                if (velocityY > 0 && secondPage) {
                    showFirstPage();
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        applyOffset(secondPage && !animator.isRunning() ? 1f : offset);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return gestureDetector.onTouchEvent(ev) || super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return gestureDetector.onTouchEvent(event) || super.onTouchEvent(event);
    }

    /** Scrolls toward the page not shown, while switching is enabled. */
    @Override
    public boolean canScrollVertically(int direction) {
        return switchEnabled && (direction > 0 ? !secondPage : secondPage);
    }

    public void setSwitchCallback(SwitchCallback callback) {
        switchCallback = callback;
    }

    public void enableSwitch() {
        switchEnabled = true;
    }

    public void disableSwitch() {
        switchEnabled = false;
    }

    public void showFirstPage() {
        switchTo(false);
    }

    public void showSecondPage() {
        switchTo(true);
    }

    private void switchTo(boolean second) {
        if (secondPage == second && !animator.isRunning()) {
            return;
        }
        secondPage = second;
        animator.cancel();
        animator.setFloatValues(offset, second ? 1f : 0f);
        animator.start();
        if (switchCallback != null) {
            switchCallback.onSwitched(this, second);
        }
    }

    void onSwitchAnimationUpdate(ValueAnimator animation) {
        applyOffset((Float) animation.getAnimatedValue());
    }

    /** 0 shows the first page, 1 the second; the pages move together by the layout's height. */
    private void applyOffset(float value) {
        offset = value;
        int height = getHeight();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.setTranslationY((i == 0 ? 0 : height) - value * height);
        }
    }
}
