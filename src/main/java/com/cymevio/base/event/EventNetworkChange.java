package com.cymevio.base.event;

/**
 * 网络连接状态变化的事件。
 */
public class EventNetworkChange {
  public boolean isConnect;
}
