package com.cymevio.base.event;

import org.greenrobot.eventbus.EventBus;

/**
 * 顶层的EventBus，给整个应用使用；未设置时使用EventBus的默认实例。
 */
public final class EventBusTop {

  private static EventBus sTopEventBus;

  private EventBusTop() {
  }

  public static EventBus getDefault() {
    if (sTopEventBus == null) {
      sTopEventBus = EventBus.getDefault();
    }
    return sTopEventBus;
  }

  public static void setTopEventBus(EventBus eventBus) {
    sTopEventBus = eventBus;
  }
}
