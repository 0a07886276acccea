/*
 * Extends the SDK game-history record with a coupon count and a wawa object that Gson reads from
 * the "wawa" JSON key into ww, which the overridden getWawa returns.
 */
package com.braralor.cn.models.game;

import com.prinonix.lib.sdk.bean.WwGameHistory;
import com.google.gson.annotations.SerializedName;
import com.braralor.cn.models.core.Wawa;

public class GameHistoryBean extends WwGameHistory {
    @SerializedName("wawa")
    protected Wawa ww;
    private int coupon;

    @Override
    public Wawa getWawa() {
        return ww;
    }

    public int getCoupon() {
        return coupon;
    }
}
