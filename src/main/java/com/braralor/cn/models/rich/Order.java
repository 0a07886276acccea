/*
 * Pairs an exchange order id with its credential, which can be set through the two-argument
 * constructor or assigned later.
 */
package com.braralor.cn.models.rich;

public class Order {
    public String orderId; //兑换单号

    public Order() {
    }

    public Order(String orderId, String credential) {
        this.orderId = orderId;
        this.credential = credential;
    }

    public String credential; //兑换凭证
}
