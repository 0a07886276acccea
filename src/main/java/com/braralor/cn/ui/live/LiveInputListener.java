/*
 * Bridges InputView's flow-visibility callback to one live activity: create wraps that activity,
 * and onFlowChanged passes the visible flag through unchanged.
 */
package com.braralor.cn.ui.live;

import com.braralor.cn.widget.input.InputView;

/**
 * Reports each flow visibility change, with the activity given at creation, to
 * LiveActivity.onInputFlowShown.
 */
final class LiveInputListener implements InputView.FlowVisibilityListener {
  /**
   * Strong reference, so the activity stays reachable while the InputView keeps this listener.
   */
  private final LiveActivity activity;

  private LiveInputListener(LiveActivity activity) {
    this.activity = activity;
  }

  public static InputView.FlowVisibilityListener create(LiveActivity activity) {
    return new LiveInputListener(activity);
  }

  private static InputView.FlowVisibilityListener createLegacy(LiveActivity activity) {
    return new LiveInputListener(activity);
  }

  @Override
  public void onFlowChanged(boolean visible) {
    activity.onInputFlowShown(visible);
  }
}
