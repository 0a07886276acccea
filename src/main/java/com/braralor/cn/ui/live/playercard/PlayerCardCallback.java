/*
 * Reports a card position change or reset by its index.
 */
package com.braralor.cn.ui.live.playercard;

public interface PlayerCardCallback {
    void onPositionChanged(int position);

    void onPositionReset(int position);
}
