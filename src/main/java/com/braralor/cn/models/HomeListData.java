/*
 * Adds a serverTime value to the generic ListData page of items.
 */
package com.braralor.cn.models;

import com.cymevio.base.bean.ListData;

public class HomeListData<T> extends ListData<T> {

    public long serverTime;

}
