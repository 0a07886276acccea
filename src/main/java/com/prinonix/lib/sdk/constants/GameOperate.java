package com.prinonix.lib.sdk.constants;

/**
 * Claw controls with the direction code sent to game/logic/rocker_*.
 */
public enum GameOperate {
    Up(0),
    Down(1),
    Left(2),
    Right(3),
    Claw(4),
    None(-1);

    private final int direct;

    GameOperate(int direct) {
        this.direct = direct;
    }

    public int getDirect() {
        return direct;
    }
}
