package com.prinonix.lib.sdk.game;

/**
 * Countdown of the play time.
 */
public interface CountDownPlayCallback {

    void onStartTick(int total);

    void onPlayTick(long remaining);
}
