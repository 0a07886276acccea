/*
 * Four-button directional pad that reports taps, holds and releases to one callback. A single
 * touch listener is shared by all four buttons. ACTION_DOWN schedules onPress 100 ms later. An
 * ACTION_UP before that fires is a tap: it goes through performClick to the click listener and
 * then callback.onClick, and the pending press is cancelled. An ACTION_UP after it fires reports
 * onRelease. The reported GameOperate is derived from the button id and the current camera
 * direction.
 */
package com.braralor.cn.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.prinonix.lib.sdk.constants.CamareDirection;
import com.prinonix.lib.sdk.constants.GameOperate;
import com.braralor.cn.R;

import java.util.HashMap;
import java.util.Map;

/**
 * 由client层传入方向，view只关心x，y轴，内部处理前后方向
 */
public class DPadView extends FrameLayout {
    private View upButton;
    private View downButton;
    private View leftButton;
    private View rightButton;

    /**
     * With any direction other than Front, the mapping turns a quarter: up gives Left, down gives
     * Right, left gives Down and right gives Up.
     */
    private CamareDirection cameraDirection = CamareDirection.Front;
    /**
     * May be null; every dispatch checks it before calling.
     */
    OnDPadListener callback;

    public interface OnDPadListener {
        // 当 dPad 被按下并且一段时间后回调
        void onPress(View v, GameOperate operate);
        //   当 dPad 被释放时回调
        void onRelease(View v, GameOperate operate);
        //  当 dPad 被单击时回调
        void onClick(View v, GameOperate operate);
    }


    public DPadView(@NonNull Context context) {
        this(context, null);
    }

    public DPadView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DPadView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.view_dpad, this, true);
        initButtons(context);
    }

    public void setCameraDirection (CamareDirection direction) {
        cameraDirection = direction;
    }

    /**
     * Ids other than the four buttons give None. This is evaluated at each dispatch, so changing
     * the camera direction between press and release can report different operates.
     */
    private GameOperate getOperateForId (int id) {
        GameOperate operate;
        switch (id) {
            case R.id.up: operate = cameraDirection == CamareDirection.Front ? GameOperate.Up : GameOperate.Left;break;
            case R.id.down: operate = cameraDirection == CamareDirection.Front ? GameOperate.Down : GameOperate.Right;break;
            case R.id.left: operate = cameraDirection == CamareDirection.Front ? GameOperate.Left : GameOperate.Down;break;
            case R.id.right:operate = cameraDirection == CamareDirection.Front ? GameOperate.Right : GameOperate.Up;break;
            default:operate = GameOperate.None;break;
        }
        return operate;
    }

    private void initButtons(Context context){
        upButton = findViewById(R.id.up);
        downButton = findViewById(R.id.down);
        leftButton = findViewById(R.id.left);
        rightButton = findViewById(R.id.right);

        View.OnTouchListener  touchListener = new OnTouchListener() {
            // Holds the press Runnable for a button whose hold threshold has not yet passed. While
            // an entry is present, the touch is still a tap candidate. The map is shared by all
            // four buttons because they share this listener.
            final private Map<View, Runnable> pendingPresses = new HashMap<>();

            private void schedulePress(final View v, int duration) {
                Runnable r = new Runnable() {
                    @Override
                    public void run() {
                        Log.e("MotionEvent", "TOUCH start "+v.getId());
                        // Removing the entry before calling back marks the hold as started, so the
                        // later release reports onRelease instead of a click.
                        pendingPresses.remove(v);
                        if (callback != null) {
                            callback.onPress(v, getOperateForId(v.getId()));
                        }
                    }
                };
                // Both the posted Runnable and the map entry refer to the same object, so
                // onRelease can cancel exactly this post.
                v.postDelayed(r, duration);
                pendingPresses.put(v, r);
            }

            // When a press is still pending, it is cancelled and no onRelease is sent, because the
            // hold never began. Otherwise the hold is ended with onRelease.
            private void onRelease (View v) {
                Runnable pending = pendingPresses.get(v);
                if (pending != null) {
                    v.removeCallbacks(pending);
                } else {
                    Log.e("MotionEvent", "TOUCH end "+v.getId());
                    if (callback != null) {
                        callback.onRelease(v, getOperateForId(v.getId()));
                    }
                    pendingPresses.remove(v);
                }
            }

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Hold threshold in milliseconds. Example: down at 0 and up at 60 gives a click
                // only; up at 150 gives onPress at 100, then onRelease at 150.
                int duration = 100;
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        Log.e("MotionEvent", "ACTION_DOWN");
                        v.setPressed(true);
                        schedulePress(v, duration);
                        break;
                    case MotionEvent.ACTION_UP:
                        Log.e("MotionEvent", "ACTION_UP");
                        // Checked before onRelease so a tap is recognised while its press is still
                        // pending.
                        Runnable psPending = pendingPresses.get(v);
                        if (psPending != null) {
                            Log.e("MotionEvent", "Click "+v.getId());
                            v.performClick();
                        }
                        onRelease(v);
                        v.setPressed(false);
                        break;
                    // Cancel never produces a click: a pending press is dropped silently, while an
                    // already started hold still gets onRelease.
                    case MotionEvent.ACTION_CANCEL:
                        Log.e("MotionEvent", "ACTION_CANCEL");
                        onRelease(v);
                        v.setPressed(false);
                        break;
                }
                // Consumes every event, so the button's own click handling does not run; clicks
                // arrive only through the performClick call above.
                return true;
            }
        };
        View.OnClickListener clickListener = new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    callback.onClick(v, getOperateForId(v.getId()));
                }
            }
        };

        upButton.setOnClickListener(clickListener);
        downButton.setOnClickListener(clickListener);
        leftButton.setOnClickListener(clickListener);
        rightButton.setOnClickListener(clickListener);

        upButton.setOnTouchListener(touchListener);
        downButton.setOnTouchListener(touchListener);
        leftButton.setOnTouchListener(touchListener);
        rightButton.setOnTouchListener(touchListener);
    }

    /**
     * Propagates to the four child buttons because they, not this container, receive the touches.
     */
    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        upButton.setEnabled(enabled);
        downButton.setEnabled(enabled);
        leftButton.setEnabled(enabled);
        rightButton.setEnabled(enabled);
    }

    //用回调代替点击
    public void setCallback (OnDPadListener callback) {
        // Replaces any earlier callback; null stops all dispatch.
        this.callback = callback;
    }
}
