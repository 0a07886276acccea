/*
 * Holds a public mutable int count that starts at zero.
 */
package com.braralor.cn.model;

public class CounterHolder {
    public int count;
}
