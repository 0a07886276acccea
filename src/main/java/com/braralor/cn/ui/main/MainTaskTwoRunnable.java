/*
 * Runnable that calls refreshTaskStatus on the captured MainActivity, built only through of() for
 * posting and cancelling.
 */
package com.braralor.cn.ui.main;

final class MainTaskTwoRunnable implements Runnable {

  private final MainActivity activity;

  private MainTaskTwoRunnable(MainActivity activity) {
    this.activity = activity;
  }

  public static Runnable of(MainActivity activity) {
    return new MainTaskTwoRunnable(activity);
  }

  @Override
  public void run() {
    activity.refreshTaskStatus();
  }
}
