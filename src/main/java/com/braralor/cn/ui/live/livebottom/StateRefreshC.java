/*
 * Turns a SwitchManager change notification into LiveBottomView.onStateRefresh, which restyles the
 * recharge button; the three-argument LiveBottomView constructor creates it.
 */
package com.braralor.cn.ui.live.livebottom;

import com.braralor.cn.switches.SwitchManager;

final class StateRefreshC implements SwitchManager.SwitchListener {
  private final LiveBottomView view;

  private StateRefreshC(LiveBottomView view) {
    this.view = view;
  }

  public static SwitchManager.SwitchListener wrap(LiveBottomView view) {
    return new StateRefreshC(view);
  }

  @Override
  public void onSwitchChanged() {
    view.onStateRefresh();
  }
}
