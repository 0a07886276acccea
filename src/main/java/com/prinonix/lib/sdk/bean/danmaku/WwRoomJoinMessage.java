/*
 * Room-join reply from a Wire RoomJoinResp: convert copies code and roomId when present, then
 * decodes the ext payload with WwProtocolUtils into a RoomJoinRespExt and wraps it as a
 * WwRoomJoinRespExtMessage.
 */
package com.prinonix.lib.sdk.bean.danmaku;

import com.prinonix.lib.proto.gateway.RoomJoinResp;
import com.prinonix.lib.proto.gateway.RoomJoinRespExt;
import com.prinonix.lib.util.WwProtocolUtils;
import com.squareup.wire.Message;

import java.io.IOException;

public class WwRoomJoinMessage extends BaseMessage<WwRoomJoinMessage> {
    private int code;
    private int roomId;
    private WwRoomJoinRespExtMessage roomJoinRespExtMessage;

    public int getRoomId() {
        return roomId;
    }

    public WwRoomJoinRespExtMessage getRoomJoinRespExtMessage() {
        return roomJoinRespExtMessage;
    }

    @Override
    public WwRoomJoinMessage getMessage() {
        return this;
    }

    @Override
    public void convert(Message message) {
        if (message instanceof RoomJoinResp) {
            RoomJoinResp roomJoinResp = (RoomJoinResp) message;
            if (roomJoinResp.code != null) {
                code = roomJoinResp.code;
            }
            if (roomJoinResp.roomId != null) {
                roomId = roomJoinResp.roomId;
            }
            if (roomJoinResp.ext != null) {
                try {
                    // Decoding comes first, so when it throws IOException the ext message is never
                    // created and the getter keeps its earlier value, null for a new instance; the
                    // error is only printed and convert returns normally.
                    RoomJoinRespExt roomJoinRespExt = WwProtocolUtils.decoderRoomJoinRespExt(roomJoinResp.ext);
                    roomJoinRespExtMessage = new WwRoomJoinRespExtMessage();
                    roomJoinRespExtMessage.convert(roomJoinRespExt);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
