package com.prinonix.lib.sdk.bean;

/**
 * A reason offered when complaining about a game.
 */
public class WwComplainReason {
    private int id;
    private String reason;

    public int getId() {
        return id;
    }

    public String getReason() {
        return reason;
    }
}
