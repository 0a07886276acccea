/*
 * Turns a SwitchManager change notification into LiveBottomView.onStateRefresh, which restyles the
 * recharge button; the one-argument LiveBottomView constructor creates it.
 */
package com.braralor.cn.ui.live.livebottom;

import com.braralor.cn.switches.SwitchManager;

final class StateRefreshA implements SwitchManager.SwitchListener {
  private final LiveBottomView view;

  private StateRefreshA(LiveBottomView view) {
    this.view = view;
  }

  public static SwitchManager.SwitchListener wrap(LiveBottomView view) {
    return new StateRefreshA(view);
  }

  @Override
  public void onSwitchChanged() {
    view.onStateRefresh();
  }
}
