/*
 * Click listener for the cancel button of the two-button confirm dialog; it passes its dialog and
 * callback to ConfirmDialogs.onCancelClick, which dismisses the dialog first and then reports
 * CANCEL.
 */
package com.braralor.cn.ui.dialog;

import android.view.View;

final class CenterConfirmCancelListener implements View.OnClickListener {
  private final CenterDialog dialog;
  private final DialogClickListener listener;

  private CenterConfirmCancelListener(CenterDialog dialog, DialogClickListener listener) {
    this.dialog = dialog;
    this.listener = listener;
  }

  public static View.OnClickListener create(CenterDialog dialog, DialogClickListener listener) {
    return new CenterConfirmCancelListener(dialog, listener);
  }

  @Override
  public void onClick(View view) {
    ConfirmDialogs.onCancelClick(this.dialog, this.listener, view);
  }
}
