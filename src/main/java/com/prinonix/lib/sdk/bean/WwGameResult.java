/*
 * Read-only record of one round, keyed by id and orderId, with uid, rid, coin, awardFishball, the
 * claw and play counters, a video string and the wawa; with no setters or constructor, values
 * arrive only by reflection.
 */
package com.prinonix.lib.sdk.bean;

public class WwGameResult {
    /**
     * Result codes 1 and 2, the same values WwClawResultMessage declares; this class compares no
     * field against them.
     */
    public static final int RESULT_NOT_CAUGHT = 1;
    public static final int RESULT_CAUGHT_IN = 2;

    private int id;
    private int uid;
    private int rid;
    private int stage;
    private String orderId;
    private int coin;
    private int awardFishball;
    private int state;
    private int wawaSuccess;
    private int clawTimes;
    private int playTimes;
    private String dateline;
    private String video;
    private WwWawa wawa;

    public int getId() {
        return id;
    }

    public String getDateline() {
        return dateline;
    }

    public String getOrderId() {
        return orderId;
    }

    public int getUid() {
        return uid;
    }

    public int getRid() {
        return rid;
    }

    public int getPlayTimes() {
        return playTimes;
    }

    public int getClawTimes() {
        return clawTimes;
    }

    public String getVideo() {
        return video;
    }

    public int getCoin() {
        return coin;
    }

    /**
     * Named getAward but reads the awardFishball field.
     */
    public int getAward() {
        return awardFishball;
    }

    public int getState() {
        return state;
    }

    public int getStage() {
        return stage;
    }

    public int getWawaSuccess() {
        return wawaSuccess;
    }

    public WwWawa getWawa() {
        return wawa;
    }
}
