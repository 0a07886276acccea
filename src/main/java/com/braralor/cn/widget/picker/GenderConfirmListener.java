/*
 * Click listener that carries a chooser, its dialog and the chosen gender, and hands every click
 * to GenderChooser.onConfirmClick. That method dismisses the dialog and reports the gender only
 * when the clicked view is the confirm button.
 */
package com.braralor.cn.widget.picker;

import android.view.View;

import com.cymevio.base.constant.Gender;
import com.cymevio.base.widget.dialog.CommonBottomDialog;

final class GenderConfirmListener implements View.OnClickListener {
  private final GenderChooser owner;
  private final CommonBottomDialog dialog;
  private final Gender gender;

  private GenderConfirmListener(GenderChooser owner, CommonBottomDialog dialog, Gender gender) {
    this.owner = owner;
    this.dialog = dialog;
    this.gender = gender;
  }

  public static View.OnClickListener create(GenderChooser owner, CommonBottomDialog dialog, Gender gender) {
    return new GenderConfirmListener(owner, dialog, gender);
  }

  private static View.OnClickListener createInternal(GenderChooser owner, CommonBottomDialog dialog, Gender gender) {
    return new GenderConfirmListener(owner, dialog, gender);
  }

  @Override
  public void onClick(View view) {
    // The clicked view is passed on so the owner can tell confirm from cancel by id.
    owner.onConfirmClick(dialog, gender, view);
  }
}
