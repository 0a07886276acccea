/*
 * Forwards taps on the start button to LiveBottomView.handleStartClick, which reads the button's
 * tag to decide whether to start a game or explain why not.
 */
package com.braralor.cn.ui.live.livebottom;

import android.view.View;

final class ClickForwarder implements View.OnClickListener {
  private final LiveBottomView view;

  private ClickForwarder(LiveBottomView view) {
    this.view = view;
  }

  public static View.OnClickListener wrap(LiveBottomView view) {
    return new ClickForwarder(view);
  }

  @Override
  public void onClick(View clicked) {
    view.handleStartClick(clicked);
  }
}
