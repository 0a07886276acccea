/*
 * Turns a SwitchManager change notification into LiveBottomView.onStateRefresh, which restyles the
 * recharge button; the two-argument LiveBottomView constructor creates it.
 */
package com.braralor.cn.ui.live.livebottom;

import com.braralor.cn.switches.SwitchManager;

final class StateRefreshB implements SwitchManager.SwitchListener {
  private final LiveBottomView view;

  private StateRefreshB(LiveBottomView view) {
    this.view = view;
  }

  public static SwitchManager.SwitchListener wrap(LiveBottomView view) {
    return new StateRefreshB(view);
  }

  @Override
  public void onSwitchChanged() {
    view.onStateRefresh();
  }
}
