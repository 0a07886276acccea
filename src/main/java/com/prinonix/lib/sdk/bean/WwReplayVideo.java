package com.prinonix.lib.sdk.bean;

import java.io.Serializable;

/**
 * Replay of a game: where its video is and when it was recorded.
 */
public class WwReplayVideo implements Serializable {
    private int id;
    private String url;
    private long startTime;
    private long endTime;

    public int getId() {
        return id;
    }

    public String getUrl() {
        return url;
    }

    public long getStartTime() {
        return startTime;
    }

    public long getEndTime() {
        return endTime;
    }
}
