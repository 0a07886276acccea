/*
 * Carries a single coin count as an integer.
 */
package com.braralor.cn.models;

public class ExchangeCoin {
    public int coin;
}
