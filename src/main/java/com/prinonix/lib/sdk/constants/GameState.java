package com.prinonix.lib.sdk.constants;

/**
 * State of a machine as the gateway's RoomData and the room info report it. States above Waiting
 * (2) carry the playing user.
 */
public enum GameState {
    Idle(1),
    Waiting(2),
    Playing(3),
    Moving(4),
    Claw(5),
    Result(6),
    Recycle(7),
    Replenishment(8),
    OffShelf(9),
    Error(-1);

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
