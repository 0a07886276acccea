package com.prinonix.lib.sdk.bean;

/**
 * One step of a parcel's tracking.
 */
public class WwExpressItem {
    private String time;
    private String status;

    public String getTime() {
        return time;
    }

    public String getStatus() {
        return status;
    }
}
