package com.prinonix.lib.sdk.constants;

/**
 * The user's own part in the game of the room.
 */
public enum GameStatus {
    Idle,
    Waiting,
    Confirm,
    Playing,
    Over;

    public boolean isPlayingStatus() {
        return this == Playing;
    }
}
