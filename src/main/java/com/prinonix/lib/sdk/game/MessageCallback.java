package com.prinonix.lib.sdk.game;

import com.prinonix.lib.sdk.bean.danmaku.BaseMessage;

/**
 * Receives the room's messages (chat, room data, claw results, notices).
 */
public interface MessageCallback {

    void revMessage(BaseMessage message);
}
