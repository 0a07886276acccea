package com.braralor.cn.event;

/**
 * Asks the live room to act on the game: type 1 brings the live page to the front and starts a
 * game.
 */
public class GameControlEvent {
    public int type;

    public GameControlEvent(int type) {
        this.type = type;
    }
}
