/*
 * Click listener for the single button of ConfirmDialogs.showSimpleDialog; it passes its callback
 * and dialog to onSimpleConfirmClick, which reports CONFIRM and does not dismiss the dialog.
 */
package com.braralor.cn.ui.dialog;

import android.view.View;

final class SimpleConfirmOkListener implements View.OnClickListener {
  private final DialogClickListener listener;
  private final CenterDialog dialog;

  private SimpleConfirmOkListener(DialogClickListener listener, CenterDialog dialog) {
    this.listener = listener;
    this.dialog = dialog;
  }

  public static View.OnClickListener create(DialogClickListener listener, CenterDialog dialog) {
    return new SimpleConfirmOkListener(listener, dialog);
  }

  @Override
  public void onClick(View view) {
    ConfirmDialogs.onSimpleConfirmClick(this.listener, this.dialog, view);
  }
}
