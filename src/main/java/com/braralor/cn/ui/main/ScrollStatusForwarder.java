/*
 * Adapts the NestScrollObserverLayout scroll-status callback to the activity: each status integer
 * is passed unchanged to MainActivity.applyHeaderState, and instances are built only through of().
 */
package com.braralor.cn.ui.main;

import com.cymevio.base.widget.NestScrollObserverLayout;

final class ScrollStatusForwarder implements NestScrollObserverLayout.ScrollStatusCallback {

  private final MainActivity activity;

  private ScrollStatusForwarder(MainActivity activity) {
    this.activity = activity;
  }

  public static NestScrollObserverLayout.ScrollStatusCallback of(MainActivity activity) {
    return new ScrollStatusForwarder(activity);
  }

  @Override
  public void onScrollStatus(int i) {
    activity.applyHeaderState(i);
  }
}
