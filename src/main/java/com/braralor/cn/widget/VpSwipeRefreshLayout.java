/*
 * SwipeRefreshLayout that stops claiming a gesture once it turns horizontal, so horizontally
 * scrolling children keep it, and that can judge whether the content is at its top from a given
 * RecyclerView. The down point and isDragging persist across the onInterceptTouchEvent calls of
 * one gesture: DOWN records the point and resets the flag, MOVE may set it, and UP or CANCEL
 * clears it. setSwipeRefreshLayout installs the callback that sends the scroll-up check to
 * canChildScrollUp.
 */
package com.braralor.cn.widget;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

public class VpSwipeRefreshLayout extends SwipeRefreshLayout {
    private final int touchSlop;
    private float downY;
    private float downX;
    private boolean isDragging;

    public VpSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The scaled touch slop in pixels is the distance a finger must move before a move counts
        // as a drag.
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        boolean intercepted = false;
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                downX = ev.getX();
                isDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // once a horizontal drag was detected, leave the gesture to the children
                if (isDragging) return intercepted;
                float curY = ev.getY();
                float curX = ev.getX();
                float diffX = Math.abs(curX - downX);
                float diffY = Math.abs(curY - downY);
                // Example: with a slop of 8, dx 12 and dy 5 is horizontal, so the gesture is
                // released. dx 12 and dy 15 falls through to the refresh logic.
                if (diffX > touchSlop && diffX > diffY) {
                    isDragging = true;
                    return intercepted;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                isDragging = false;
                break;
        }
        // Events that are not horizontal still reach the base class, so it sees the down and end
        // events it uses to track a pull.
        intercepted = super.onInterceptTouchEvent(ev);
        return intercepted;
    }


    public void setSwipeRefreshLayout(RecyclerView recyclerView) {

        setOnChildScrollUpCallback(RecyclerChildScrollCallback.create(recyclerView));
    }

    static boolean canChildScrollUp(RecyclerView recyclerView, SwipeRefreshLayout vp, View child) {

        if (recyclerView != null) {

            // The cast requires a GridLayoutManager; any other manager throws ClassCastException
            // here.
            GridLayoutManager layoutmanager = (GridLayoutManager) recyclerView.getLayoutManager();

            // This returns -1 when no item is fully visible, which does not equal 0.
            int i = layoutmanager.findFirstCompletelyVisibleItemPosition();

            // The list counts as able to scroll up only when its first item is not fully visible
            // and it can still move up, which blocks the refresh.
            return (i != 0 && recyclerView.canScrollVertically(-1));

        } else {
            // Without a list, the content is never reported as able to scroll up.
            return false;
        }


    }
}
