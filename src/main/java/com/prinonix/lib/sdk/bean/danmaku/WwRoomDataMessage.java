/*
 * Room state update from a Wire RoomData: convert copies rid, state, user and streamPlayer, each
 * only when non-null, so missing values leave earlier ones untouched. State, user and player
 * stream are the same values that WwRoom's setters accept.
 */
package com.prinonix.lib.sdk.bean.danmaku;

import com.prinonix.lib.proto.gateway.RoomData;
import com.prinonix.lib.sdk.bean.WwUser;
import com.prinonix.lib.sdk.user.UserInfoProvider;
import com.prinonix.lib.util.convert.BeanConvertUtil;
import com.squareup.wire.Message;

public class WwRoomDataMessage extends BaseMessage<WwRoomDataMessage> {

    private int roomId;
    private WwUser user;
    private int state;
    private String streamPlayer;


    /**
     * Exposes the WwUser through the UserInfoProvider.UserInfo interface; null when no user has
     * been received.
     */
    public UserInfoProvider.UserInfo getUserInfo() {
        return user;
    }

    public int getState() {
        return state;
    }


    public String getStreamPlayer() {
        return streamPlayer;
    }

    @Override
    public WwRoomDataMessage getMessage() {
        return this;
    }

    @Override
    public void convert(Message message) {
        if (message instanceof RoomData) {
            RoomData roomData = (RoomData) message;
            if (roomData != null) {
                if (roomData.rid != null) {
                    roomId = roomData.rid;
                }
                if (roomData.state != null) {
                    state = roomData.state;
                }
                if (roomData.user != null) {
                    user = BeanConvertUtil.fromUser(roomData.user);
                }
                if (roomData.streamPlayer != null) {
                    streamPlayer = roomData.streamPlayer;
                }
            }
        }
    }
}
