/*
 * Bundles three paged lists of deposit items, express orders and exchange orders, and exposes each
 * list and its total through a pair of getters.
 */
package com.prinonix.lib.sdk.bean.prize;

import com.prinonix.lib.sdk.bean.WwListData;

import java.util.List;

public class WwUserWawaModel {

    private WwListData<WwDepositItem> deposit;
    private WwListData<WwExpressOrder> express;
    private WwListData<WwExchangeOrder> exchange;

    /**
     * Each getter dereferences its wrapper with no check, so a null deposit, express or exchange
     * field throws NullPointerException. The counts come from getTotal, not from the list size.
     */
    public List<WwDepositItem> getDepositList() {
        return deposit.getList();
    }

    public int getDepositCount() {
        return deposit.getTotal();
    }

    public List<WwExpressOrder> getExpressList() {
        return express.getList();
    }

    public int getExpressCount() {
        return express.getTotal();
    }

    public List<WwExchangeOrder> getExchangeList() {
        return exchange.getList();
    }

    public int getExchangeCount() {
        return exchange.getTotal();
    }
}
