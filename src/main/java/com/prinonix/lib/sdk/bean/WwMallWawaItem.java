/*
 * Serializable mall entry; getPic and getHot derive their results from the raw pic and flag fields
 * on every call.
 */
package com.prinonix.lib.sdk.bean;

import com.prinonix.lib.util.ApiUrlUtil;
import com.prinonix.lib.util.FlagUtils;

import java.io.Serializable;

public class WwMallWawaItem implements Serializable {
    /**
     * The value is 4 here, while WwWawa.FLAG_HOT is 2, so flag values from the two classes are not
     * interchangeable.
     */
    public static final int FLAG_HOT = 4;
    private int id;
    private String name;
    private String code;
    private String pic;
    private int exchangeFishball;
    private int flag;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getCode() {
        return code;
    }

    public String getPic() {
        return ApiUrlUtil.parse(pic);
    }

    public int getExchangeFishball() {
        return exchangeFishball;
    }

    public boolean getHot() {
        return FlagUtils.hasFlag(flag, FLAG_HOT);
    }
}
