package com.prinonix.lib.sdk.bean;

/**
 * State of a complaint about a game.
 */
public class WwComplainResult {
    private String orderId;
    private int status;
    private String result;

    public String getOrderId() {
        return orderId;
    }

    public int getStatus() {
        return status;
    }

    public String getResult() {
        return result;
    }
}
