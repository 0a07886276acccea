/*
 * Runnable that calls refreshBalance on the captured MainActivity, built only through of() for
 * posting and cancelling.
 */
package com.braralor.cn.ui.main;

final class MainTaskOneRunnable implements Runnable {

  private final MainActivity activity;

  private MainTaskOneRunnable(MainActivity activity) {
    this.activity = activity;
  }

  public static Runnable of(MainActivity activity) {
    return new MainTaskOneRunnable(activity);
  }

  @Override
  public void run() {
    activity.refreshBalance();
  }
}
