/*
 * Groups paged express, exchange and deposit lists together with an order id and a credential.
 */
package com.braralor.cn.models.prizes;

import com.cymevio.base.bean.ListData;

public class PrizesData {
    public ListData<ExpressOrder> express;
    public ListData<ExchangeOrder> exchange;
    public ListData<Prize> deposit;
    public String orderId;
    public String credential;
}
