/*
 * Item data whose getters normalize raw fields: getName never returns null, image paths go through
 * ApiUrlUtil.parse, and isHot and isNew test flag against two constants.
 */
package com.prinonix.lib.sdk.bean;

import android.text.TextUtils;

import com.prinonix.lib.util.ApiUrlUtil;
import com.prinonix.lib.util.FlagUtils;

public class WwWawa {
    /**
     * Distinct bits, 1 and 1 << 1 = 2, so one flag value can carry both; flag 3 sets both bits.
     */
    public static final int FLAG_NEW_TYPE = 1;
    public static final int FLAG_HOT = 1 << 1;
    private int id;
    private String name;
    private String pic;
    private String icon;
    private int coin;
    private int flag;
    private Object ext;

    public int getId() {
        return id;
    }

    public boolean isAvailable() {
        // Needs both a positive id and a non-empty name; e.g. id 7 with a null or empty name is
        // unavailable.
        return id > 0 && !TextUtils.isEmpty(name);
    }

    public String getName() {
        return TextUtils.isEmpty(name) ? "" : name;
    }

    public String getIconUrl() {
        return ApiUrlUtil.parse(icon);
    }

    public String getPicUrl() {
        return ApiUrlUtil.parse(pic);
    }

    public int getCoin() {
        return coin;
    }

    public String getCoinWithUnit() {
        return "" + coin + "币";
    }

    public boolean isHot() {
        return FlagUtils.hasFlag(flag, FLAG_HOT);
    }

    public boolean isNew() {
        return FlagUtils.hasFlag(flag, FLAG_NEW_TYPE);
    }

    public int getFlag() {
        return flag;
    }

    public Object getExt() {
        return ext;
    }
}
