package com.braralor.cn.models.rich;

/**
 * One coin package of /payment/order/products: its id, the coins it gives, its price in yuan,
 * an optional label, and for a limited offer the seconds left.
 */
public class RechargeProductItem {
    private int pid;
    private int coin;
    private float price;
    private String desc;
    private long time;

    public int getPid() {
        return pid;
    }

    public int getCoin() {
        return coin;
    }

    public float getPrice() {
        return price;
    }

    public String getDesc() {
        return desc;
    }

    public long getTime() {
        return time;
    }
}
