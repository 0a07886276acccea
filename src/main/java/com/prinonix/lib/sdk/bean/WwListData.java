package com.prinonix.lib.sdk.bean;

import java.util.List;

/**
 * A page of a list: its items and the total count.
 */
public class WwListData<T> {
    private List<T> list;
    private int total;

    public List<T> getList() {
        return list;
    }

    public int getTotal() {
        return total;
    }
}
