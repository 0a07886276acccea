/*
 * Callback contract for animation start, pause, per-tick time and finish events.
 */
package com.braralor.cn.widget;

public interface AnimationCallback {
    public void onStart();

    public void onPause();

    public void onTick2(long time);

    public void onFinish2();
}
