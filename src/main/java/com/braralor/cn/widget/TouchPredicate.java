/*
 * Decides from a gesture's down coordinates whether a touch should be intercepted.
 */
package com.braralor.cn.widget;

public interface TouchPredicate {
    public boolean shouldIntercept(float downX, float downY);
}
