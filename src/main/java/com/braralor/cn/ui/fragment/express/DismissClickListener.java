/*
 * Click listener that holds the ExpressInfoFragment it was created for and forwards each tap to
 * that fragment's dismiss method; create is the only way to build one.
 */
package com.braralor.cn.ui.fragment.express;

import android.view.View;


final class DismissClickListener implements View.OnClickListener {
  private final ExpressInfoFragment fragment;
  private DismissClickListener(ExpressInfoFragment fragment) {
    this.fragment = fragment;
  }
  @Override
  public void onClick(android.view.View view) {
    fragment.dismiss(view);
  }
  public static android.view.View.OnClickListener create(ExpressInfoFragment fragment) {
    return new DismissClickListener(fragment);
  }
}
