/*
 * Wraps a gift-bag award with checks and getters that tolerate missing data.
 */
package com.braralor.cn.models.prize;

public class GiftBag {
    public PrizeTask award;
    public String identity;
    public int status;

    /**
     * Only status 1 counts as available; null data is false.
     */
    public static boolean isAvailable(GiftBag data) {
        return data != null && data.status == 1;
    }

    /**
     * Reads PrizeTask's package-private int directly and yields 0 when award is null.
     */
    public int getCoin(){
        return award != null?award.coin:0;
    }

    public int getFishBall(){
        return award != null ? award.fishball : 0;
    }
}
