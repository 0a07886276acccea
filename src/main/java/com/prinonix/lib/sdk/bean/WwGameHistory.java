package com.prinonix.lib.sdk.bean;

/**
 * Read-only history entry. video and wawa are returned unchanged and may be null.
 */
public class WwGameHistory {
    private int status;
    // transient: GameHistoryBean reads the "wawa" key into its own field, and Gson refuses a
    // class with two fields of one name
    private transient WwWawa wawa;
    private WwReplayVideo video;
    private String orderId;
    private String dateline;
    private int wawaId;

    // 开始游戏花币
    private int coin;

    // 奖励鱼丸
    private int award;

    public String getDateline() {
        return dateline;
    }

    public String getOrderId() {
        return orderId;
    }

    public int getWawaId() {
        return wawaId;
    }

    public int getStatus() {
        return status;
    }

    public WwReplayVideo getVideo() {
        return video;
    }

    public int getCoin() {
        return coin;
    }

    public int getAward() {
        return award;
    }

    public WwWawa getWawa() {
        return wawa;
    }
}
