/*
 * Mutable single-value box that starts as null and has no synchronization.
 */
package com.braralor.cn.util;

/**
 * 通用值对象
 */
public class ValueHolder<T> {
    private T value = null;

    public T getValue() {
        return value;
    }

    public void setValue(T value) {
        this.value = value;
    }
}
