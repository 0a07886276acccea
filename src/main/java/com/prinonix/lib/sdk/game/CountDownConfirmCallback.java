package com.prinonix.lib.sdk.game;

/**
 * Countdown of the "play again?" confirmation.
 */
public interface CountDownConfirmCallback {

    void onStartConfirmTick(int total);

    void onConfirmTick(long remaining);
}
