/*
 * A read-only exchange order: an order id and a dateline string plus the WwOrderItem records it
 * groups, with no setters.
 */
package com.prinonix.lib.sdk.bean.prize;

import java.util.List;

public class WwExchangeOrder {
    private String orderId;
    private String dateline;
    private List<WwOrderItem> records;

    public String getOrderId() {
        return orderId;
    }

    public String getDateline() {
        return dateline;
    }

    public List<WwOrderItem> getRecords() {
        return records;
    }
}
