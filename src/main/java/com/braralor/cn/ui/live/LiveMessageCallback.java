package com.braralor.cn.ui.live;

import com.prinonix.lib.sdk.bean.danmaku.BaseMessage;
import com.prinonix.lib.sdk.game.MessageCallback;

/**
 * Forwards every received message, with the activity it was created for, to
 * LiveActivity.onDanmakuMessage. It holds that activity strongly.
 */
final class LiveMessageCallback implements MessageCallback {
  private final LiveActivity activity;

  private LiveMessageCallback(LiveActivity activity) {
    this.activity = activity;
  }

  public static MessageCallback create(LiveActivity activity) {
    return new LiveMessageCallback(activity);
  }

  private static MessageCallback createLegacy(LiveActivity activity) {
    return new LiveMessageCallback(activity);
  }

  @Override
  public void revMessage(BaseMessage msg) {
    activity.onDanmakuMessage(msg);
  }
}
