package com.braralor.cn.ui.live;

/**
 * Runs dismissClawResultPopups on the activity given at creation, keeping that activity reachable while
 * referenced.
 */
final class LiveHideRunnable implements Runnable {
  private final LiveActivity activity;

  private LiveHideRunnable(LiveActivity activity) {
    this.activity = activity;
  }

  public static Runnable create(LiveActivity activity) {
    return new LiveHideRunnable(activity);
  }

  private static Runnable createLegacy(LiveActivity activity) {
    return new LiveHideRunnable(activity);
  }

  @Override
  public void run() {
    activity.dismissClawResultPopups();
  }
}
