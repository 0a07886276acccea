/*
 * A read-only, Serializable shipping order that adds an int status to the order id, the dateline
 * and the WwOrderItem records.
 */
package com.prinonix.lib.sdk.bean.prize;

import java.io.Serializable;
import java.util.List;

public class WwExpressOrder implements Serializable{
    /**
     * These are the codes to compare against getStatus. That getter returns the raw int without
     * checking that it is one of these three.
     */
    public static final int STATUS_PREPARING = 0;
    public static final int STATUS_SHIPED = 1;
    public static final int STATUS_DONE = 2;

    private String orderId;
    private String dateline;
    private List<WwOrderItem> records;
    private int status;

    public String getOrderId() {
        return orderId;
    }

    public int getStatus() {
        return status;
    }

    public String getDateline() {
        return dateline;
    }

    public List<WwOrderItem> getRecords() {
        return records;
    }
}
