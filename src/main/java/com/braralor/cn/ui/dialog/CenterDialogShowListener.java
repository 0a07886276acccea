/*
 * Adapter that the CenterDialog constructor installs as its platform show listener; each show
 * event goes to onShowed, which then calls any listener set through setShowListener.
 */
package com.braralor.cn.ui.dialog;

import android.content.DialogInterface;

final class CenterDialogShowListener implements DialogInterface.OnShowListener {
  private final CenterDialog dialog;

  private CenterDialogShowListener(CenterDialog dialog) {
    this.dialog = dialog;
  }

  public static DialogInterface.OnShowListener create(CenterDialog dialog) {
    return new CenterDialogShowListener(dialog);
  }

  @Override
  public void onShow(DialogInterface dialogInterface) {
    this.dialog.onShowed(dialogInterface);
  }
}
