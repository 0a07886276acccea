package com.prinonix.lib.sdk.constants;

/**
 * State of a machine as the gateway's RoomData and the room info report it.
 */
public enum GameState {
    Idle(0),
    Waiting(1),
    Playing(2),
    Moving(3),
    Claw(4),
    Result(5),
    Recycle(6),
    Replenishment(7),
    OffShelf(8),
    Error(9);

    private final int state;

    GameState(int state) {
        this.state = state;
    }

    public int getState() {
        return state;
    }

    /**
     * Someone is playing from Playing up to the result.
     */
    public boolean isPlayingState() {
        return state >= Playing.state && state <= Result.state;
    }

    /**
     * An unknown code is an Error.
     */
    public static GameState valueOf(int state) {
        for (GameState s : values()) {
            if (s.state == state) {
                return s;
            }
        }
        return Error;
    }
}
