/*
 * Read-only delivery record holding number, company, tel, a deliverystatus code, a list of
 * WwExpressItem entries and the wawa with its wawaNum; no setters exist, so values arrive only
 * through reflection-based parsing.
 */
package com.prinonix.lib.sdk.bean;

import java.util.List;

public class WwExpress {
    private String number;
    private String type;
    private int deliverystatus;
    private String company;
    private String tel;
    /**
     * Stays null when the source omits it, so check before iterating.
     */
    private List<WwExpressItem> list;
    private WwWawa wawa;
    private int wawaNum;

    public String getNumber() {
        return number;
    }

    public String getType() {
        return type;
    }

    public int getDeliverystatus() {
        return deliverystatus;
    }

    public String getCompany() {
        return company;
    }

    public String getTel() {
        return tel;
    }

    public WwWawa getWawa() {
        return wawa;
    }

    public int getWawaNum() {
        return wawaNum;
    }

    public List<WwExpressItem> getList() {
        return list;
    }
}
