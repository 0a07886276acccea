/*
 * A deposit entry whose fields are read through getters. Only num can be changed through a setter,
 * and from is a public field that callers can also write directly.
 */
package com.prinonix.lib.sdk.bean.prize;

import com.prinonix.lib.util.ApiUrlUtil;

public class WwDepositItem {
    private int id;
    private String pic;
    private String name;
    private int expTime;
    private int coin;
    private int wid;
    private int num;

    public int getId() {
        return id;
    }

    public int getWid() {
        return wid;
    }

    /**
     * The stored pic is passed through ApiUrlUtil.parse on every call, so callers never see the
     * raw field.
     */
    public String getPic() {
        return ApiUrlUtil.parse(pic);
    }

    public String getName() {
        return name;
    }

    public int getExpTime() {
        return expTime;
    }

    public int getCoin() {
        return coin;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public int from;

    public int getFrom(){
        return from;
    }
}
