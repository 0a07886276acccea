/*
 * Click listener that forwards every click, with its view, to openWawaCenter on the captured
 * MainActivity; built only through of().
 */
package com.braralor.cn.ui.main;

import android.view.View;

final class MainClickForwarder implements View.OnClickListener {

  private final MainActivity activity;

  private MainClickForwarder(MainActivity activity) {
    this.activity = activity;
  }

  public static View.OnClickListener of(MainActivity activity) {
    return new MainClickForwarder(activity);
  }

  @Override
  public void onClick(View view) {
    activity.openWawaCenter(view);
  }
}
