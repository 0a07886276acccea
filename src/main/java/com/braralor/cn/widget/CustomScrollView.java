/*
 * Horizontal scroll view that animates to a position at constant speed through a Scroller with a
 * linear interpolator. animateScrollTo turns an absolute target into deltas, startScrolling starts
 * the Scroller and requests a redraw, and computeScroll applies the Scroller's offsets frame by
 * frame. Once an animation has finished, the registered listener is told.
 */
package com.braralor.cn.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.LinearInterpolator;
import android.widget.HorizontalScrollView;
import android.widget.Scroller;

/**
 * @Description (自定义滚动控件)
 */

public class CustomScrollView extends HorizontalScrollView {
    private Scroller scroller;
    private OnScrollEndListener listener;
    /**
     * Set while computeScroll sees a running animation and cleared on the first call after it
     * finishes, so onScrollEnd fires once per animation rather than on every idle computeScroll.
     */
    private boolean scrolling = false;

    public CustomScrollView(Context context) {
        super(context);
        scroller = new Scroller(context, new LinearInterpolator());
    }

    public CustomScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new Scroller(context, new LinearInterpolator());
    }

    public CustomScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        scroller = new Scroller(context, new LinearInterpolator());
    }

    /**
     * Example: scrollX is 100 and x is 300, so startScrolling gets a delta of 200.
     */
    public void animateScrollTo(int x, int y, int duration) {
        startScrolling(x - getScrollX(), y - getScrollY(), duration);
    }

    /**
     * x and y are distances from the current position, not target coordinates; invalidate leads to
     * a draw, which calls computeScroll.
     */
    public void startScrolling(int x, int y, int duration) {
        scroller.startScroll(getScrollX(), getScrollY(),
                x, y, duration);
        invalidate();
    }

    @Override
    public void computeScroll() {
        // 调用startScroll的时候scroller.computeScrollOffset()返回true，
        if (scroller.computeScrollOffset()) {
            scrolling = true;
            // 根据当前的滚动偏移量进行滚动
            scrollTo(scroller.getCurrX(), scroller.getCurrY());
            // Requests another frame so computeScroll runs again until the Scroller reports it is
            // done.
            postInvalidate();
        } else if (scrolling){
            scrolling = false;
            if(null != listener){
                listener.onScrollEnd();
            }
        }
        super.computeScroll();
    }

    public void setOnScrollEndListener(OnScrollEndListener listener){
        this.listener = listener;
    }

    public interface OnScrollEndListener {
        void onScrollEnd();
    }
}
