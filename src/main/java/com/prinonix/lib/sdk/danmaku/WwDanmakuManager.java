package com.prinonix.lib.sdk.danmaku;

import com.prinonix.lib.sdk.game.MessageCallback;
import com.prinonix.lib.sdk.user.UserInfoProvider;

public interface WwDanmakuManager {

    /**
     * roomId is a String here, while WwRoomManager takes int room ids.
     */
    void sendDanmakuMsg(
            String roomId,
            UserInfoProvider.UserInfo userInfo,
            DanmakuCallback callback
    );

    void regist(MessageCallback messageCallback, boolean enable);
}
