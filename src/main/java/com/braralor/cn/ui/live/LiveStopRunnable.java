/*
 * A Runnable that calls stopLive on the activity given to create. It holds that activity strongly
 * until the runnable is dropped.
 */
package com.braralor.cn.ui.live;

final class LiveStopRunnable implements Runnable {
  private final LiveActivity activity;

  private LiveStopRunnable(LiveActivity activity) {
    this.activity = activity;
  }

  public static Runnable create(LiveActivity activity) {
    return new LiveStopRunnable(activity);
  }

  private static Runnable createLegacy(LiveActivity activity) {
    return new LiveStopRunnable(activity);
  }

  @Override
  public void run() {
    activity.stopLive();
  }
}
