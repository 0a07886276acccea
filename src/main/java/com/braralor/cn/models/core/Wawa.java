/*
 * Extends the SDK doll bean with display fields such as sale, coupon, sale time, level and a short
 * name, read through getters.
 */
package com.braralor.cn.models.core;

import android.text.TextUtils;

import com.prinonix.lib.sdk.bean.WwWawa;

import java.io.Serializable;

public class Wawa extends WwWawa implements Serializable {
    public String corner;//场景描述
    public String shortname;
    public int sale;//是否打折
    public int coupon;//减金币
    public long saleTime;//限时抢购时长
    public int level;//娃娃福利等级
    public int fishball;

    public Wawa(String id, String name){

    }
    public int getLevel() {
        return level;
    }
    public String getCorner() {
        return corner;
    }
    public int getSale() {
        return sale;
    }
    public long getSaleTime() {
        return saleTime;
    }
    /**
     * Returns "" when shortname is null or empty, so callers never receive null.
     */
    public String getShortname() {
        return TextUtils.isEmpty(this.shortname) ? "" : this.shortname;
    }
}
