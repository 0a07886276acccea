package com.braralor.cn.event;

/**
 * Asks the live room to switch to another room.
 */
public class SwitchRoomEvent {
    public int roomId;

    public SwitchRoomEvent(int roomId) {
        this.roomId = roomId;
    }
}
