/*
 * Game stages paired with int codes: Fail is -1 and the others run from 1 to 5. valueOf converts a
 * code back into a stage.
 */
package com.prinonix.lib.sdk.constants;

public enum  GameStage {
    Fail(-1),
    Playing(1),                 //游戏中
    Rocking(2),                 //正在摇晃过程中
    Clawing(3),                 //抓取中
    GameOver(4),                //抓取完毕(未完全下降的情况)
    Complain(5);                //吐槽阶段

    private int stage;

    GameStage(int stage) {
        this.stage = stage;
    }

    public int getStage() {
        return stage;
    }

    /**
     * Codes 1 to 5 map to their own stages. Anything else, such as 0, 6 or Fail's own -1, falls
     * through to Fail, so Fail still round-trips.
     */
    public static GameStage valueOf(int stage) {
        switch (stage) {
            case 1:
                return Playing;
            case 2:
                return Rocking;
            case 3:
                return Clawing;
            case 4:
                return GameOver;
            case 5:
                return Complain;
            default:
                return Fail;
        }
    }
}
