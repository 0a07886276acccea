/*
 * A RecyclerView that tells a DragActionListener, on every move, whether the user is pulling down
 * from the top. The scroll listener marks atTop when a drag starts while the list cannot scroll
 * further up, and clears it once content scrolls. onTouchEvent measures the distance from the
 * touch-down point and reports true only for more than 200 px while atTop holds. The listener is
 * attached in the constructor and on attach, and removed on detach.
 */
package com.braralor.cn.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.braralor.cn.widget.custom.DragActionListener;
import common.log.util.LogUtil2;

/**
 * 自定义RecyclerView  当前位置拖动该View 可以触发页面事件
 */

public class CustomRecyclerView extends RecyclerView {

    private boolean atTop;
    private float lastTouchY;
    private DragActionListener dragListener;

    public CustomRecyclerView(Context context) {
        super(context);
        init(context);
    }

    public CustomRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CustomRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        addOnScrollListener(scrollListener);
    }

    /**
     * The listener must exist before init runs, which field initialisation ensures.
     */
    OnScrollListener scrollListener = new OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            // Positive dy means the list scrolled toward later items, so it is no longer at the
            // top.
            if (dy > 0) {//判断向上滑动
                resetAtTop();
            }
        }

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            // Recomputed on every state change, so idle or settling always clears the flag and
            // only a drag that begins at the top sets it.
            atTop = newState == RecyclerView.SCROLL_STATE_DRAGGING && !canScrollVertically(-1);
        }
    };

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        float rawY = e.getY();
        switch (e.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastTouchY = rawY;
                break;
            case MotionEvent.ACTION_MOVE:
                // Absolute vertical distance from the down point in view coordinates, in either
                // direction, e.g. down at 100 and move to 350 gives 250, which passes the 200 px
                // test only if atTop.
                int dy = Math.abs((int) (lastTouchY - rawY));
                if (dragListener != null) {
                    dragListener.onDragAction(dy > 200 && atTop);
                }
                LogUtil2.d("滑动距离dy  " + dy + "状态 state "
                        + atTop + "  canScrollVertically" + !canScrollVertically(-1));
                break;
        }
        return super.onTouchEvent(e);
    }

    public void resetAtTop() {
        atTop = false;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Removing before adding keeps the constructor's registration from being doubled on the
        // first attach.
        if (scrollListener != null) {
            removeOnScrollListener(scrollListener);
            addOnScrollListener(scrollListener);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (scrollListener != null) {
            // The listener is added in the constructor and on attach, and removed on detach.
            removeOnScrollListener(scrollListener);
        }
    }

    public void setDragActionListener(DragActionListener dragActionListener) {
        dragListener = dragActionListener;
    }
}
