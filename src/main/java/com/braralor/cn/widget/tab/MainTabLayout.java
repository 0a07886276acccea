package com.braralor.cn.widget.tab;

import android.content.Context;
import android.graphics.Canvas;
import android.support.design.widget.TabLayout;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.braralor.cn.R;
import com.braralor.cn.widget.tab.animation.IndicatorAnimator;

/**
 * A TabLayout whose indicator is a rounded bar that slides to the selected tab's centre (drawn
 * by IndicatorAnimator); each layout pass moves it there.
 */
public class MainTabLayout extends TabLayout {
    private final IndicatorAnimator indicator;

    public MainTabLayout(Context context) {
        this(context, null);
    }

    public MainTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSelectedTabIndicatorHeight(0);
        float density = getResources().getDisplayMetrics().density;
        indicator = new IndicatorAnimator(this);
        indicator.setWidth((int) (16 * density));
        indicator.setHeight((int) (3 * density));
        indicator.setColor(getResources().getColor(R.color.colorPrimary));
        getViewTreeObserver().addOnGlobalLayoutListener(TabLayoutListener.of(this));
    }

    public int getCurrentPosition() {
        return Math.max(0, getSelectedTabPosition());
    }

    /** The x of the tab's centre in this layout's coordinates, or 0 when there is no such tab. */
    public float getTabCenterX(int position) {
        View strip = getChildAt(0);
        if (!(strip instanceof ViewGroup) || position >= ((ViewGroup) strip).getChildCount()) {
            return 0;
        }
        View tab = ((ViewGroup) strip).getChildAt(position);
        return strip.getLeft() + tab.getLeft() + tab.getWidth() / 2f - getScrollX();
    }

    void handleGlobalLayout() {
        int center = (int) getTabCenterX(getCurrentPosition());
        indicator.setValues(center, center, center, center, center, center);
        indicator.setPlayTime(indicator.getDuration());
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        indicator.draw(canvas);
    }
}
