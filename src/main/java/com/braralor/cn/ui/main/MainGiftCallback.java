/*
 * RxJava Action1 that casts each emitted value to Void and passes it to activity.onLoginRequested,
 * so a non-null, non-Void emission throws ClassCastException.
 */
package com.braralor.cn.ui.main;

final class MainGiftCallback implements rx.functions.Action1 {

  private final MainActivity activity;

  private MainGiftCallback(MainActivity activity) {
    this.activity = activity;
  }

  public static rx.functions.Action1 of(MainActivity activity) {
    return new MainGiftCallback(activity);
  }

  @Override
  public void call(Object o) {
    activity.onLoginRequested((Void) o);
  }
}
