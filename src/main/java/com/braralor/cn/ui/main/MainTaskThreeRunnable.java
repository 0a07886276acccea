/*
 * Runnable that calls refreshUserInfo on the captured MainActivity, built only through of() for
 * posting and cancelling.
 */
package com.braralor.cn.ui.main;

final class MainTaskThreeRunnable implements Runnable {

  private final MainActivity activity;

  private MainTaskThreeRunnable(MainActivity activity) {
    this.activity = activity;
  }

  public static Runnable of(MainActivity activity) {
    return new MainTaskThreeRunnable(activity);
  }

  @Override
  public void run() {
    activity.refreshUserInfo();
  }
}
