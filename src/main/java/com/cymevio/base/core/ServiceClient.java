package com.cymevio.base.core;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 服务事件的订阅者登记处：界面在attach时登记，detach时取消。
 */
public final class ServiceClient {

  private static final List<Object> sSubscribers = new CopyOnWriteArrayList<>();

  private ServiceClient() {
  }

  public static void regist(Object subscriber) {
    if (!sSubscribers.contains(subscriber)) {
      sSubscribers.add(subscriber);
    }
  }

  public static void unregist(Object subscriber) {
    sSubscribers.remove(subscriber);
  }
}
