/*
 * Wraps a Wire RoomJoinRespExt; convert builds the nested WwLiveDataMessage from its liveData.
 */
package com.prinonix.lib.sdk.bean.danmaku;

import com.prinonix.lib.proto.gateway.RoomJoinRespExt;
import com.squareup.wire.Message;

public class WwRoomJoinRespExtMessage extends BaseMessage<WwRoomJoinRespExtMessage> {
    private WwLiveDataMessage liveData;

    public WwLiveDataMessage getLiveData() {
        return liveData;
    }

    @Override
    public WwRoomJoinRespExtMessage getMessage() {
        return this;
    }

    @Override
    public void convert(Message message) {
        if (message instanceof RoomJoinRespExt) {
            RoomJoinRespExt roomJoinRespExt = (RoomJoinRespExt) message;
            // Created whenever the outer message matches, so even an absent liveData yields an
            // object with online 0.
            liveData = new WwLiveDataMessage();
            liveData.convert(roomJoinRespExt.liveData);
        }
    }
}
