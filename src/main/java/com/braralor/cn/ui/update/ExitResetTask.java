/*
 * Runnable that clears UpdateActivity's back-press flag when it is posted after a delay.
 */
package com.braralor.cn.ui.update;

final class ExitResetTask implements Runnable {
  private final UpdateActivity activity;

  private ExitResetTask(UpdateActivity activity) {
    this.activity = activity;
  }

  @Override public void run() {
    activity.resetBackPressed();
  }

  public static Runnable create(UpdateActivity activity) {
    return new ExitResetTask(activity);
  }
}
