package com.prinonix.lib.impl;

import android.util.Pair;

import com.prinonix.lib.proto.gateway.ChatNotify;
import com.prinonix.lib.proto.gateway.ChatUp;
import com.prinonix.lib.proto.gateway.GlobalNotify;
import com.prinonix.lib.proto.gateway.RoomJoinResp;
import com.prinonix.lib.proto.gateway.RoomUpdateNotify;
import com.prinonix.lib.sdk.bean.danmaku.BaseMessage;
import com.prinonix.lib.sdk.bean.danmaku.WwChatMessage;
import com.prinonix.lib.sdk.bean.danmaku.WwGlobalMessage;
import com.prinonix.lib.sdk.bean.danmaku.WwRoomJoinMessage;
import com.prinonix.lib.sdk.bean.danmaku.WwRoomUpdateMessage;
import com.prinonix.lib.sdk.danmaku.DanmakuCallback;
import com.prinonix.lib.sdk.danmaku.WwDanmakuManager;
import com.prinonix.lib.sdk.game.MessageCallback;
import com.prinonix.lib.sdk.user.UserInfoProvider;
import com.prinonix.lib.sdk.util.LogUtil;
import com.prinonix.lib.util.SocketUtil;
import com.prinonix.lib.util.chat.ChatNormalRegulator;
import com.quararen.core.WwMethodHandler;
import com.quararen.core.WwSocketThreadController;


/**
 * Chat of the current room: sends the user's lines through the gateway (after the chat
 * regulator's flow checks) and hands the room's chat, join, update and global messages to the
 * room's message callbacks, which GameManagerImpl keeps (it delivers the room data itself).
 */
public final class DanmakuManagerImpl implements WwDanmakuManager {
    private static final String TAG = DanmakuManagerImpl.class.getSimpleName();
    /**
     * Code given to DanmakuCallback.onErr when no room is entered or the gateway is not ready.
     */
    public static final int CODE_NOT_SENT = -1;
    /**
     * Code given when the regulator holds the line back; the strategy bits follow in the message.
     */
    public static final int CODE_REGULATED = -2;

    private static DanmakuManagerImpl unique;

    private final ChatNormalRegulator regulator = new ChatNormalRegulator();
    private int roomId;

    private DanmakuManagerImpl() {
    }

    public static DanmakuManagerImpl getInstance() {
        synchronized (DanmakuManagerImpl.class) {
            if (unique == null) {
                unique = new DanmakuManagerImpl();
            }
            return unique;
        }
    }

    public void enterRoom(int roomId) {
        this.roomId = roomId;
        WwSocketThreadController.getInstance().addCallHandler(this, roomId);
    }

    public void exitRoom() {
        WwSocketThreadController.getInstance().removeCallHandler(this);
        roomId = 0;
    }

    /**
     * The first parameter is the text of the line; the user is not sent, the gateway knows it.
     */
    @Override
    public void sendDanmakuMsg(String content, UserInfoProvider.UserInfo userInfo, DanmakuCallback callback) {
        if (roomId <= 0) {
            if (callback != null) {
                callback.onErr(CODE_NOT_SENT, "not in a room");
            }
            return;
        }
        ChatUp chat = new ChatUp.Builder().type(WwChatMessage.CHAT_TYPE_NORMAL).content(content).build();
        Pair<Boolean, Integer> regulated = regulator.onSendMessage(chat);
        if (!regulated.first) {
            if (callback != null) {
                callback.onErr(CODE_REGULATED, String.valueOf(regulated.second));
            }
            return;
        }
        if (!SocketUtil.send(chat) && callback != null) {
            callback.onErr(CODE_NOT_SENT, "gateway not ready");
        }
    }

    @Override
    public void regist(MessageCallback messageCallback, boolean enable) {
        if (messageCallback != null) {
            GameManagerImpl.getInstance().regist(messageCallback, enable);
        }
    }

    @WwMethodHandler
    public void onMessage(ChatNotify notify) {
        regulator.onReceiveMessage(notify);
        WwChatMessage message = new WwChatMessage();
        message.convert(notify);
        dispatch(message);
    }

    @WwMethodHandler
    public void onMessage(RoomJoinResp resp) {
        LogUtil.i(TAG, "joined room " + resp.roomId + ", code " + resp.code);
        WwRoomJoinMessage message = new WwRoomJoinMessage();
        message.convert(resp);
        dispatch(message);
    }

    @WwMethodHandler
    public void onMessage(RoomUpdateNotify notify) {
        WwRoomUpdateMessage message = new WwRoomUpdateMessage();
        message.convert(notify);
        dispatch(message);
    }

    @WwMethodHandler
    public void onMessage(GlobalNotify notify) {
        WwGlobalMessage message = new WwGlobalMessage();
        message.convert(notify);
        dispatch(message);
    }

    private void dispatch(BaseMessage message) {
        GameManagerImpl.getInstance().postMessage(message);
    }
}
