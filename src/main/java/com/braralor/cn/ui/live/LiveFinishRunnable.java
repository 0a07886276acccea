package com.braralor.cn.ui.live;

/**
 * Runs exitRoom on the activity given at creation, keeping that activity reachable while
 * referenced.
 */
final class LiveFinishRunnable implements Runnable {
  private final LiveActivity activity;

  private LiveFinishRunnable(LiveActivity activity) {
    this.activity = activity;
  }

  public static Runnable create(LiveActivity activity) {
    return new LiveFinishRunnable(activity);
  }

  private static Runnable createLegacy(LiveActivity activity) {
    return new LiveFinishRunnable(activity);
  }

  @Override
  public void run() {
    activity.exitRoom();
  }
}
