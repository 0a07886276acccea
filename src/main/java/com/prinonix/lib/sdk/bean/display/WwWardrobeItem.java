/*
 * A read-only holder that pairs a uid and a wawaId with a total count, a dateline string and a
 * nested WwWawa, each exposed through a getter and none settable.
 */
package com.prinonix.lib.sdk.bean.display;

import com.prinonix.lib.sdk.bean.WwWawa;

public class WwWardrobeItem {
    private int uid;
    private int wawaId;
    private int total;
    private String dateline;
    private WwWawa wawa;

    public int getUid() {
        return uid;
    }

    public int getWawaId() {
        return wawaId;
    }

    public int getTotal() {
        return total;
    }

    public String getDateline() {
        return dateline;
    }

    public WwWawa getWawa() {
        return wawa;
    }
}
