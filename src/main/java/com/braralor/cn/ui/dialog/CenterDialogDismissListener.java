/*
 * Adapter that the CenterDialog constructor installs as its platform dismiss listener; each
 * dismiss goes to that dialog's onDismissed, which clears its content frame and calls the caller's
 * listener.
 */
package com.braralor.cn.ui.dialog;

import android.content.DialogInterface;

final class CenterDialogDismissListener implements DialogInterface.OnDismissListener {
  private final CenterDialog dialog;

  private CenterDialogDismissListener(CenterDialog dialog) {
    this.dialog = dialog;
  }

  public static DialogInterface.OnDismissListener create(CenterDialog dialog) {
    return new CenterDialogDismissListener(dialog);
  }

  @Override
  public void onDismiss(DialogInterface dialogInterface) {
    this.dialog.onDismissed(dialogInterface);
  }
}
