/*
 * Pairs a time value with one RechargeProductItem; with no setters, the shown code never assigns
 * either field.
 */
package com.braralor.cn.models;

import com.braralor.cn.models.rich.RechargeProductItem;

public class NoviceModel {

    private long time;
    private RechargeProductItem products;

    public long getTime() {
        return time;
    }

    public RechargeProductItem getProducts() {
        return products;
    }
}
