package com.braralor.cn.ui.live;

import android.view.View;
import android.widget.EditText;

import com.braralor.cn.listener.EditTextClickListener;

/**
 * It holds no state, so one shared instance is enough. Clicks go, with their view and EditText, to
 * LiveActivity.sendDanmaku.
 */
final class LiveTextClickListener implements EditTextClickListener {
  private static final LiveTextClickListener instance = new LiveTextClickListener();

  private LiveTextClickListener() {
  }

  public static EditTextClickListener getInstance() {
    return instance;
  }

  @Override
  public void onClick(View v, EditText t) {
    LiveActivity.sendDanmaku(v, t);
  }
}
