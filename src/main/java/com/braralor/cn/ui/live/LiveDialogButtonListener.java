package com.braralor.cn.ui.live;

import android.content.DialogInterface;

/**
 * Forwards dialog button clicks, with the which value unchanged, to onExitConfirmed on the
 * activity given at creation.
 */
final class LiveDialogButtonListener implements DialogInterface.OnClickListener {
  private final LiveActivity activity;

  private LiveDialogButtonListener(LiveActivity activity) {
    this.activity = activity;
  }

  public static DialogInterface.OnClickListener create(LiveActivity activity) {
    return new LiveDialogButtonListener(activity);
  }

  private static DialogInterface.OnClickListener createLegacy(LiveActivity activity) {
    return new LiveDialogButtonListener(activity);
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    activity.onExitConfirmed(dialog, which);
  }
}
