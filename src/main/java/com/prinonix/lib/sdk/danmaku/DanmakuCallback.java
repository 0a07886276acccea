package com.prinonix.lib.sdk.danmaku;

/**
 * Told why a chat line could not be sent.
 */
public interface DanmakuCallback {

    void onErr(int code, String msg);
}
