package com.braralor.cn.ui.live;

import com.prinonix.lib.sdk.danmaku.DanmakuCallback;

/**
 * Stateless shared instance. Every error code and message goes to the static
 * LiveActivity.onDanmakuSent.
 */
final class LiveErrorCallback implements DanmakuCallback {
  private static final LiveErrorCallback instance = new LiveErrorCallback();

  private LiveErrorCallback() {
  }

  public static DanmakuCallback getInstance() {
    return instance;
  }

  @Override
  public void onErr(int code, String msg) {
    LiveActivity.onDanmakuSent(code, msg);
  }
}
