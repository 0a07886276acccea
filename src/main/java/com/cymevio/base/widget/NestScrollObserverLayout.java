package com.cymevio.base.widget;

import android.content.Context;
import android.support.v4.view.NestedScrollingParent;
import android.support.v4.view.NestedScrollingParentHelper;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * 观察子View的嵌套滑动但不消费它：内容向上滑时回调SCROLL_UP，向下滑时回调SCROLL_DOWN，
 * 只在状态变化时回调。
 */
public class NestScrollObserverLayout extends FrameLayout implements NestedScrollingParent {

  public static final int SCROLL_DOWN = 0;
  public static final int SCROLL_UP = 1;

  public interface ScrollStatusCallback {
    void onScrollStatus(int status);
  }

  private final NestedScrollingParentHelper mParentHelper = new NestedScrollingParentHelper(this);
  private ScrollStatusCallback mCallback;
  private int mStatus = SCROLL_DOWN;

  public NestScrollObserverLayout(Context context) {
    super(context);
  }

  public NestScrollObserverLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public NestScrollObserverLayout(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  public void setSrollStatusCallback(ScrollStatusCallback callback) {
    mCallback = callback;
  }

  @Override public boolean onStartNestedScroll(View child, View target, int nestedScrollAxes) {
    return (nestedScrollAxes & ViewCompat.SCROLL_AXIS_VERTICAL) != 0;
  }

  @Override public void onNestedScrollAccepted(View child, View target, int axes) {
    mParentHelper.onNestedScrollAccepted(child, target, axes);
  }

  @Override public void onStopNestedScroll(View child) {
    mParentHelper.onStopNestedScroll(child);
  }

  @Override public void onNestedScroll(View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed) {
  }

  @Override public void onNestedPreScroll(View target, int dx, int dy, int[] consumed) {
    if (dy > 0) {
      changeStatus(SCROLL_UP);
    } else if (dy < 0) {
      changeStatus(SCROLL_DOWN);
    }
  }

  @Override public boolean onNestedFling(View target, float velocityX, float velocityY, boolean consumed) {
    return false;
  }

  @Override public boolean onNestedPreFling(View target, float velocityX, float velocityY) {
    return false;
  }

  @Override public int getNestedScrollAxes() {
    return mParentHelper.getNestedScrollAxes();
  }

  private void changeStatus(int status) {
    if (mStatus != status) {
      mStatus = status;
      if (mCallback != null) {
        mCallback.onScrollStatus(status);
      }
    }
  }
}
