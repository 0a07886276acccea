/*
 * Wraps one boolean set at construction and read through getValue.
 */
package com.braralor.cn.model;

public class BooleanHolder {
    boolean value;

    public BooleanHolder(boolean value) {
        this.value = value;
    }

    public boolean getValue() {
        return value;
    }
}
