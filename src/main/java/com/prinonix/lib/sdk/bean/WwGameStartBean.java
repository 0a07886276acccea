/*
 * Holds the orderId and pushUrl of a started game; no setters exist.
 */
package com.prinonix.lib.sdk.bean;

public class WwGameStartBean {
    private String orderId;
    private String pushUrl;

    public String getOrderId() {
        return orderId;
    }

    public String getPushUrl() {
        return pushUrl;
    }

    @Override
    public String toString() {
        return "WwGameStartBean{" +
            "orderId='" + orderId + '\'' +
            ", pushUrl='" + pushUrl + '\'' +
            '}';
    }
}
