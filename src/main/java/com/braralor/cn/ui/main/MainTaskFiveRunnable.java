/*
 * Runnable that calls computeHeaderOffsets on the captured MainActivity, built only through of()
 * for posting and cancelling.
 */
package com.braralor.cn.ui.main;

final class MainTaskFiveRunnable implements Runnable {

  private final MainActivity activity;

  private MainTaskFiveRunnable(MainActivity activity) {
    this.activity = activity;
  }

  public static Runnable of(MainActivity activity) {
    return new MainTaskFiveRunnable(activity);
  }

  @Override
  public void run() {
    activity.computeHeaderOffsets();
  }
}
