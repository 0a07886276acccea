/*
 * Click listener for the confirm button of the two-button dialog; it hands its callback and dialog
 * to ConfirmDialogs.onConfirmClick, which reports CONFIRM and leaves dismissing to the callback.
 */
package com.braralor.cn.ui.dialog;

import android.view.View;

final class CenterConfirmOkListener implements View.OnClickListener {
  private final DialogClickListener listener;
  private final CenterDialog dialog;

  private CenterConfirmOkListener(DialogClickListener listener, CenterDialog dialog) {
    this.listener = listener;
    this.dialog = dialog;
  }

  public static View.OnClickListener create(DialogClickListener listener, CenterDialog dialog) {
    return new CenterConfirmOkListener(listener, dialog);
  }

  @Override
  public void onClick(View view) {
    ConfirmDialogs.onConfirmClick(this.listener, this.dialog, view);
  }
}
