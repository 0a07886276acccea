/*
 * Runnable that calls resetBackPressed on the captured MainActivity, built only through of() for
 * posting and cancelling.
 */
package com.braralor.cn.ui.main;

final class MainTaskFourRunnable implements Runnable {

  private final MainActivity activity;

  private MainTaskFourRunnable(MainActivity activity) {
    this.activity = activity;
  }

  public static Runnable of(MainActivity activity) {
    return new MainTaskFourRunnable(activity);
  }

  @Override
  public void run() {
    activity.resetBackPressed();
  }
}
