package com.braralor.cn.ui.live;

import android.view.View;

/**
 * One listener can serve many views, since the clicked view is passed along with the activity to
 * LiveActivity.onSwitchCameraClick.
 */
final class LiveViewClickListener implements View.OnClickListener {
  private final LiveActivity activity;

  private LiveViewClickListener(LiveActivity activity) {
    this.activity = activity;
  }

  public static View.OnClickListener create(LiveActivity activity) {
    return new LiveViewClickListener(activity);
  }

  private static View.OnClickListener createLegacy(LiveActivity activity) {
    return new LiveViewClickListener(activity);
  }

  @Override
  public void onClick(View v) {
    activity.onSwitchCameraClick(v);
  }
}
