package com.prinonix.lib.sdk.danmaku;

import com.prinonix.lib.sdk.game.MessageCallback;
import com.prinonix.lib.sdk.user.UserInfoProvider;

public interface WwDanmakuManager {

    /**
     * Sends a chat line (its text) to the current room.
     */
    void sendDanmakuMsg(
            String content,
            UserInfoProvider.UserInfo userInfo,
            DanmakuCallback callback
    );

    void regist(MessageCallback messageCallback, boolean enable);
}
