/*
 * Turns touches on a view into either a horizontal slide of that view or a vertical drag reported
 * to a DragListener. onTouch picks the direction once the finger passes a slop distance and moves
 * the view's x for horizontal gestures. On release it animates the view fully out (onOpened) or
 * back to 0 (onClosed). Vertical gestures forward per-move y deltas and the release y velocity.
 * setLocked pins the view at x 0 and stops handling.
 */
package com.braralor.cn.ui.live;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;

import com.dalletec.frame.util.DensityUtil;

/**
 * Swiping Page
 */
public class SwipeGestureHandler implements View.OnTouchListener {
    private SwipeListener swipeListener;
    private DragListener dragListener;
    private View view;

    /**
     * Touch position at ACTION_DOWN; the slop test measures total travel from here, not per-move
     * steps.
     */
    float downX;
    float downY;

    /**
     * 6dp in pixels; while travel on both axes stays below it, the gesture remains idle.
     */
    float touchSlop;
    /**
     * View x at ACTION_DOWN; a swipe that starts from 0 opens with a shorter pull than one
     * starting elsewhere.
     */
    float startViewX;
    float startViewY;
    /**
     * Previous event position, giving the per-event deltas for view movement and onDragMove.
     */
    float lastY;
    float lastX;
    private VelocityTracker velocityTracker;
    /**
     * Chosen once per gesture: IDLE until slop is passed, then HORIZONTAL or VERTICAL until the
     * next ACTION_DOWN.
     */
    private int gestureState = STATE_IDLE;
    private static final int STATE_IDLE = 0;
    private static final int STATE_VERTICAL = 1;
    private static final int STATE_HORIZONTAL = 2;
    private float edgeThreshold;
    private boolean locked;

    public interface SwipeListener {
        void onOpened();

        void onClosed();
    }

    public interface DragListener {
        void onDragStart();

        void onDragMove(float delta);

        void onDragEnd(float velocity);
    }

    public SwipeGestureHandler(View view) {
        this.view = view;
        this.touchSlop = DensityUtil.dp2px(6.0F);
        this.edgeThreshold = DensityUtil.dp2px(60.0F);
    }

    public void setSwipeListener(SwipeListener swipeListener) {
        this.swipeListener = swipeListener;
    }

    public void setDragListener(DragListener dragListener) {
        this.dragListener = dragListener;
    }


    /**
     * Obtained lazily on the first event of a gesture and recycled on release, so each gesture
     * starts with fresh samples.
     */
    private void trackVelocity(MotionEvent event) {
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // While locked, no event is tracked or consumed, and any leftover offset snaps back to 0.
        if (locked) {
            if (view.getX() != 0) {
                view.setX(0);
            }
            return false;
        }

        trackVelocity(event);
        boolean consumed = false;
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // Cancelling a running settle animation lets the finger take over from the view's
            // current x.
            view.animate().cancel();
            gestureState = STATE_IDLE;
            startViewX = view.getX();
            startViewY = view.getY();
            lastX = event.getX();
            lastY = event.getY();
            downX = event.getX();
            downY = event.getY();
        } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
            float dx = event.getX() - lastX;
            float dy = event.getY() - lastY;
            if (STATE_VERTICAL == gestureState) {
                if (dragListener != null) {
                    dragListener.onDragMove(event.getY() - lastY);
                }
                // Velocity in pixels per second, capped at the platform's maximum fling speed;
                // onDragEnd reads its y part on release.
                velocityTracker.computeCurrentVelocity(1000, ViewConfiguration.getMaximumFlingVelocity());
                lastX = event.getX();
                lastY = event.getY();
                consumed = true;
            } else {
                if (STATE_HORIZONTAL == gestureState) {
                    // The view follows the finger by the step dx, clamped to 0..width-1; e.g.
                    // width 1080, x 1070 and dx 20 give 1079.
                    float x = view.getX() + dx;
                    if (x < 0) {
                        x = 0;
                    }
                    if (x > view.getWidth() - 1) {
                        x = view.getWidth() - 1;
                    }
                    view.setX(x);
                }
                // Horizontal is tested first, so a move passing slop on both axes at once becomes
                // horizontal; the move that sets the state does not shift the view, the next one
                // does.
                if (gestureState == STATE_IDLE) {
                    if (Math.abs(event.getX() - downX) >= touchSlop) {
                        gestureState = STATE_HORIZONTAL;
                    } else if (Math.abs(event.getY() - downY) >= touchSlop) {
                        gestureState = STATE_VERTICAL;
                        if (dragListener != null) {
                            dragListener.onDragStart();
                        }
                    }
                }
                lastX = event.getX();
                lastY = event.getY();
                consumed = true;
            }
        } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            if (STATE_HORIZONTAL == gestureState) {
                // Opens when the swipe began at 0 and reached edgeThreshold, or when the view ends
                // within edgeThreshold of its right edge; with width 1080 and threshold 180 px, 0
                // to 200 opens and 1079 back to 850 closes.
                if (((startViewX == 0 && view.getX() >= edgeThreshold) || view.getX() > view.getWidth() - edgeThreshold)) {
                    // Target width-1 matches the upper clamp used while dragging.
                    view.animate().x(view.getWidth() - 1).setInterpolator(new android.support.v4.view.animation.FastOutLinearInInterpolator()).setListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                            if (swipeListener != null) {
                                swipeListener.onOpened();
                            }
                        }
                    }).start();
                } else {
                    view.animate().x(0).setInterpolator(new android.support.v4.view.animation.FastOutLinearInInterpolator()).setListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                            if (swipeListener != null) {
                                swipeListener.onClosed();
                            }
                        }
                    }).start();
                }
            } else if (STATE_VERTICAL == gestureState) {
                if (dragListener != null) {
                    dragListener.onDragEnd(velocityTracker.getYVelocity());
                }
            }
            // Released only after any onDragEnd has read its velocity; the next gesture obtains a
            // new tracker.
            velocityTracker.clear();
            velocityTracker.recycle();
            velocityTracker = null;
            // ACTION_DOWN is never consumed, and a release is consumed only when a direction was
            // chosen, so a plain tap stays unconsumed.
            consumed = gestureState != STATE_IDLE;
        }

        return consumed;
    }

    /**
     * Same close animation as a short horizontal release, usable outside a gesture; onClosed fires
     * when it ends.
     */
    public void resetPosition() {
        if (view != null) {
            view.animate().x(0).setInterpolator(new android.support.v4.view.animation.FastOutLinearInInterpolator()).setListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    if (swipeListener != null) {
                        swipeListener.onClosed();
                    }
                }
            }).start();
        }
    }
}
