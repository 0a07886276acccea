package com.braralor.cn.ui.live;

import com.share.ShareContent;
import com.braralor.cn.share.ShareBottomView;

/**
 * roomId (the share time, in seconds) is fixed at creation and is passed, with p, to
 * buildShareContent on every request.
 */
final class LiveShareCallback implements ShareBottomView.ShareContentProvider {
  private final LiveActivity activity;
  private final long roomId;

  private LiveShareCallback(LiveActivity activity, long roomId) {
    this.activity = activity;
    this.roomId = roomId;
  }

  public static ShareBottomView.ShareContentProvider create(LiveActivity activity, long roomId) {
    return new LiveShareCallback(activity, roomId);
  }

  private static ShareBottomView.ShareContentProvider createLegacy(LiveActivity activity, long roomId) {
    return new LiveShareCallback(activity, roomId);
  }

  @Override
  public ShareContent getContent(com.umeng.socialize.bean.SHARE_MEDIA p) {
    return activity.buildShareContent(roomId, p);
  }
}
