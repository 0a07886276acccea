package com.braralor.cn.ui.live;

import android.app.Dialog;

import com.braralor.cn.ui.dialog.DialogClickListener;

/**
 * Like the dialog click listener, but clicks go to LiveActivity.onBrokenDialogClick for the
 * activity given at creation.
 */
final class LiveDialogCancelListener implements DialogClickListener {
  private final LiveActivity activity;

  private LiveDialogCancelListener(LiveActivity activity) {
    this.activity = activity;
  }

  public static DialogClickListener create(LiveActivity activity) {
    return new LiveDialogCancelListener(activity);
  }

  private static DialogClickListener createLegacy(LiveActivity activity) {
    return new LiveDialogCancelListener(activity);
  }

  @Override
  public void onClick(int id, Dialog d) {
    activity.onBrokenDialogClick(id, d);
  }
}
