/*
 * An order line with wid, name, coin and num. The picture passes through ApiUrlUtil.parse on each
 * getPic call, and num is the only settable field.
 */
package com.prinonix.lib.sdk.bean.prize;

import com.prinonix.lib.util.ApiUrlUtil;

public class WwOrderItem {
    private int wid;
    private String pic;
    private String name;
    private int coin;
    private int num;

    public int getWid() {
        return wid;
    }

    public String getPic() {
        return ApiUrlUtil.parse(pic);
    }

    public String getName() {
        return name;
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
}
