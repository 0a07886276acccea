/*
 * A Runnable that calls startLive on the activity given to create. It holds that activity strongly
 * until the runnable is dropped.
 */
package com.braralor.cn.ui.live;

final class LiveStartRunnable implements Runnable {
  private final LiveActivity activity;

  private LiveStartRunnable(LiveActivity activity) {
    this.activity = activity;
  }

  public static Runnable create(LiveActivity activity) {
    return new LiveStartRunnable(activity);
  }

  private static Runnable createLegacy(LiveActivity activity) {
    return new LiveStartRunnable(activity);
  }

  @Override
  public void run() {
    activity.startLive();
  }
}
