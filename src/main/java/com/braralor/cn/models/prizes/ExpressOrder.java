/*
 * Models a shipping order that holds its prizes, with status codes for preparing, shipped and
 * done, and a selection flag that cascades to every contained prize.
 */
package com.braralor.cn.models.prizes;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ExpressOrder implements Serializable {
    public static final int STATUS_PREPARING = 0;
    public static final int STATUS_SHIPED = 1;
    public static final int STATUS_DONE = 2;
    public String dateline;
    public String orderId;
    public String expressNo;
    public int status;
    /**
     * Public, so it can be reassigned, even to null; setSelect checks for null before looping.
     */
    public List<Prize> records = new ArrayList<>();
    private boolean select;

    public boolean isSelect() {
        return select;
    }

    public boolean isPreparing() {
        return status == STATUS_PREPARING;
    }

    public String getOrderId() {
        return orderId;
    }

    public int getStatus() {
        return status;
    }

    public String getDateline() {
        return dateline;
    }

    public List<Prize> getRecords() {
        return records;
    }


    /**
     * Sets the order's flag and copies it onto each prize in records, so selecting an order
     * selects all its prizes; with a null or empty list only the order's own flag changes.
     */
    public void setSelect(boolean select) {
        this.select = select;
        if (records != null && !records.isEmpty()) {
            for (Prize prize : records) {
                prize.setSelect(select);
            }
        }
    }


}
