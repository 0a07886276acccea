/*
 * Holds a user's coupon, coupon-day, coin and fishball counts.
 */
package com.braralor.cn.models.user;

public class Rich {
    public int coupon;
    public int couponDays;
    public int coin;
    public int fishball;
}
