/*
 * Reports pull gestures at the top edge of a NestedScrollView. A GestureDetector is fed every
 * touch event and records in dragDistance how far the finger has moved vertically during the
 * current scroll gesture. When onOverScrolled finds the content clamped at scrollY 0, it tells the
 * registered listener whether that distance is more than 300 pixels. The flag edgeReached is
 * shared: onScrollChange clears it on any movement, and onOverScrolled sets it again. No report is
 * made until setDragActionListener has supplied a listener.
 */
package com.braralor.cn.widget.custom;

import android.content.Context;
import android.support.v4.widget.NestedScrollView;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;

import common.log.util.LogUtil2;

public class CustomNestScrollView extends NestedScrollView implements NestedScrollView.OnScrollChangeListener {
    private boolean edgeReached = false;
    private DragActionListener dragListener;
    private GestureDetector gestureDetector;
    /**
     * Pixels from the gesture's first down event to its latest move, positive when the finger
     * moves down the screen; it keeps its last value after the gesture ends until the next
     * onScroll overwrites it.
     */
    private float dragDistance;

    public CustomNestScrollView(Context context) {
        super(context);
        init();
    }

    public CustomNestScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CustomNestScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * All three constructors call this; registering the view as its own scroll listener is what
     * makes onScrollChange run.
     */
    private void init() {
        setOnScrollChangeListener(this);
        gestureDetector=new GestureDetector(getContext(),new GestureListener());
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The detector sees the event here, before any child gets it, so dragDistance is updated
        // even when a child consumes the touch.
        gestureDetector.onTouchEvent(ev);
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        gestureDetector.onTouchEvent(ev);
        return super.onTouchEvent(ev);
    }

    @Override
    public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {

        // Movement in either direction clears the flag, and so does sitting at the bottom limit,
        // which is the child's height minus this view's height (child 2000px, view 800px gives
        // 1200).
        if (scrollY > oldScrollY) {
            //Down
            edgeReached = false;
        }
        if (scrollY < oldScrollY) {
            //UP
            edgeReached = false;
        }
        if (scrollY == v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight()) {
            edgeReached = false;
        }
    }

    @Override
    protected void onOverScrolled(int scrollX, int scrollY, boolean clampedX, boolean clampedY) {
        super.onOverScrolled(scrollX, scrollY, clampedX, clampedY);
        // True only for an over-scroll clamped at the top; a clamp at the bottom leaves it false,
        // so no report is made there.
        if (scrollY == 0 && clampedY)
            edgeReached = true;
        else edgeReached = false;

        LogUtil2.print("scrollY______onOverScrolled--->" + scrollY);
        // At the top edge: report whether the last drag went further than 300px
        if (dragListener != null && edgeReached) {
            // Example: a pull whose finger travelled 450px down reports true, while a 200px pull
            // or an upward drag (negative distance) reports false.
            dragListener.onDragAction(dragDistance > 300);
        }
    }

    public void setDragActionListener(DragActionListener dragListener) {
        this.dragListener = dragListener;
    }


    /**
     * Both callers discard the detector's result, so these return values do not change touch
     * handling; onScroll is the only callback that changes state.
     */
    private class GestureListener implements GestureDetector.OnGestureListener{


        @Override
        public boolean onDown(MotionEvent e) {
            LogUtil2.trace("MyGesture", "onDown");
            return false;
        }

        @Override
        public void onShowPress(MotionEvent e) {
            LogUtil2.trace("MyGesture", "onShowPress");
        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {

            LogUtil2.trace("MyGesture", "onSingleTapUp");
            return true;
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float v, float v1) {

            LogUtil2.trace("MyGesture22", "onScroll:"+(e2.getY()-e1.getY())+"   "+v1);
            // e1 is the down event that started the gesture, so the value is cumulative rather
            // than per move: down at y=100 and current y=520 gives 420.
            dragDistance=(e2.getY()-e1.getY());
            return true;
        }

        @Override
        public void onLongPress(MotionEvent e) {
            LogUtil2.trace("MyGesture", "onLongPress");
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float v, float v1) {

            LogUtil2.trace("MyGesture", "onFling");
            return true;
        }
    }
}
