package com.cymevio.base.widget.helper;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * 让任务只在宿主View attach到窗口时执行：未attach时先存起来，attach后再post。
 * 宿主需要在onAttachedToWindow/onDetachedFromWindow里转调。
 */
public class ViewAttachHelper {

  private final View mHost;
  private final List<Runnable> mPending = new ArrayList<>();
  private boolean mAttached;

  public ViewAttachHelper(View host) {
    mHost = host;
  }

  public void post(Runnable runnable) {
    if (mAttached) {
      mHost.post(runnable);
    } else {
      mPending.add(runnable);
    }
  }

  public void onAttachedToWindow() {
    mAttached = true;
    for (Runnable runnable : mPending) {
      mHost.post(runnable);
    }
    mPending.clear();
  }

  public void onDetachedFromWindow() {
    mAttached = false;
  }
}
