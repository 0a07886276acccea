package com.braralor.cn.util.event;

/**
 * Posted when the doll page of a room comes to the front.
 */
public class DollPageEvent {
    public int roomId;

    public DollPageEvent(int roomId) {
        this.roomId = roomId;
    }
}
