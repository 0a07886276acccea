package com.braralor.cn.models;

/**
 * What a payment sheet shows: a title, a description and the amount in yuan.
 */
public class PaymentInfo {
    private String title;
    private String desc;
    private float value;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public float getValue() {
        return value;
    }

    public void setValue(float value) {
        this.value = value;
    }
}
