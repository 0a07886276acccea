/*
 * Room update from a Wire RoomUpdateNotify: convert stores roomId and builds a fresh
 * WwLiveDataMessage from the nested liveData.
 */
package com.prinonix.lib.sdk.bean.danmaku;

import com.prinonix.lib.proto.gateway.RoomUpdateNotify;
import com.squareup.wire.Message;

public class WwRoomUpdateMessage extends BaseMessage<WwRoomUpdateMessage> {

    private int roomId;
    private WwLiveDataMessage liveData;

    public WwLiveDataMessage getLiveData() {
        return liveData;
    }

    @Override
    public WwRoomUpdateMessage getMessage() {
        return this;
    }

    @Override
    public void convert(Message message) {
        if (message instanceof RoomUpdateNotify) {
            RoomUpdateNotify roomUpdateNotify = (RoomUpdateNotify) message;
            roomId = roomUpdateNotify.roomId;
            // A new object on every convert; when the notify has no liveData it still exists,
            // reporting online 0.
            liveData = new WwLiveDataMessage();
            liveData.convert(roomUpdateNotify.liveData);
        }
    }
}
