package com.cymevio.base.bean;

import java.util.List;

/**
 * 分页列表的接口返回。
 */
public class ListData<T> {
  public List<T> list;
  public int total;

  public int getTotal() {
    return total;
  }

  public boolean isEmpty() {
    return list == null || list.isEmpty();
  }
}
