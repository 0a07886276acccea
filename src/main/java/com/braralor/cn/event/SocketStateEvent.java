package com.braralor.cn.event;

/**
 * State of the gateway socket; state 2 means it is connected again and the room is rejoined.
 */
public class SocketStateEvent {
    public int state;

    public SocketStateEvent(int state) {
        this.state = state;
    }
}
