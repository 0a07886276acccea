package com.braralor.cn.ui.live;

import android.content.DialogInterface;

/**
 * It holds no state, so one shared instance serves every dialog. Dismissals go to the static
 * LiveActivity.onShareDialogDismiss.
 */
final class DismissListener implements DialogInterface.OnDismissListener {
  private static final DismissListener instance = new DismissListener();

  private DismissListener() {
  }

  public static DialogInterface.OnDismissListener getInstance() {
    return instance;
  }

  @Override
  public void onDismiss(DialogInterface dialogInterface) {
    LiveActivity.onShareDialogDismiss(dialogInterface);
  }
}
