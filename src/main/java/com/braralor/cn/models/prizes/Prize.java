/*
 * Describes one prize with its ids, name, picture, coin value, expiry, count and numeric source,
 * plus a selection flag that ExpressOrder.setSelect sets for all of an order's prizes.
 */
package com.braralor.cn.models.prizes;

import java.io.Serializable;

public class Prize implements Serializable {
    public int id;
    public int wid;
    public String name;
    public String pic;

    public int coin;

    /**
     * Changed individually through setSelect, or in bulk when the owning ExpressOrder is selected.
     */
    private boolean select;



    public int expTime;
    public int num;
    public int from;


    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;

    }


    public int getWid() {
        return wid;
    }

    public String getPic() {
        return pic;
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

    /**
     * Appends a fixed label for source codes 1 to 5 to the prefix; any other value of from, such
     * as 0, returns the prefix with nothing after it.
     */
    public String getFromStr() {
        String fromStr = "来源：";
        switch (from) {
            case 1:
                fromStr += "游戏获得";
                break;
            case 2:
                fromStr += "申诉获得";
                break;
            case 3:
                fromStr += "碎片兑换";
                break;
            case 4:
                fromStr += "后台赠送";
                break;
            case 5:
                fromStr += "鱼丸兑换";
                break;
        }
        return fromStr;
    }
}
