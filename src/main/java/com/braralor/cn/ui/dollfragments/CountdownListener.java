/*
 * Callback through which a list item receives elapsed seconds from a shared timer.
 */
package com.braralor.cn.ui.dollfragments;

public interface CountdownListener {
    void onTick(int progress);
}
