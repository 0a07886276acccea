/*
 * Click listener that passes the captured CenterDialog and the clicked view to
 * MainActivity.dismissConfirmDialog; instances are built only through of(), since the constructor
 * is private.
 */
package com.braralor.cn.ui.main;

import android.view.View;

import com.braralor.cn.ui.dialog.CenterDialog;

final class DialogCancelClickListener implements View.OnClickListener {

  private final CenterDialog dialog;

  private DialogCancelClickListener(CenterDialog dialog) {
    this.dialog = dialog;
  }

  public static View.OnClickListener of(CenterDialog dialog) {
    return new DialogCancelClickListener(dialog);
  }

  @Override
  public void onClick(View view) {
    MainActivity.dismissConfirmDialog(dialog, view);
  }
}
