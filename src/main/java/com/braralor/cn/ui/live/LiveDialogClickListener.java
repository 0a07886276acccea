package com.braralor.cn.ui.live;

import android.app.Dialog;

import com.braralor.cn.ui.dialog.DialogClickListener;

/**
 * Passes each dialog click, with its id and dialog, to LiveActivity.onVoiceLiveDialogClick for the
 * activity given at creation.
 */
final class LiveDialogClickListener implements DialogClickListener {
  private final LiveActivity activity;

  private LiveDialogClickListener(LiveActivity activity) {
    this.activity = activity;
  }

  public static DialogClickListener create(LiveActivity activity) {
    return new LiveDialogClickListener(activity);
  }

  private static DialogClickListener createLegacy(LiveActivity activity) {
    return new LiveDialogClickListener(activity);
  }

  @Override
  public void onClick(int id, Dialog d) {
    activity.onVoiceLiveDialogClick(id, d);
  }
}
