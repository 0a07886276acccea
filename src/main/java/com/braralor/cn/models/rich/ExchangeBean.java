/*
 * Holds a single integer balance value.
 */
package com.braralor.cn.models.rich;

public class ExchangeBean {
    public int balance; //余额
}
