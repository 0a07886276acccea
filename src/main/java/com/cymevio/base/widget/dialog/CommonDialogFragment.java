package com.cymevio.base.widget.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;

/**
 * 通用的DialogFragment：按gravity摆放窗口，内容可以是布局、View或者子Fragment。
 * show()只提交事务，所以内容在视图创建之前设置时先记下，视图创建后再放进去。
 * 放进去的View被移出容器时关闭对话框。
 */
public class CommonDialogFragment extends DialogFragment {

  private static final String KEY_GRAVITY = "gravity";
  private static final String KEY_THEME = "theme";

  private FrameLayout mContainer;
  private View mChildView;

  private int mPendingLayoutId;
  private View mPendingView;
  private Fragment mPendingFragment;
  private boolean mPendingStateLoss;

  public static CommonDialogFragment newInstance(int gravity) {
    return newInstance(gravity, 0);
  }

  public static CommonDialogFragment newInstance(int gravity, int theme) {
    CommonDialogFragment fragment = new CommonDialogFragment();
    Bundle args = new Bundle();
    args.putInt(KEY_GRAVITY, gravity);
    args.putInt(KEY_THEME, theme);
    fragment.setArguments(args);
    return fragment;
  }

  @Override public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setStyle(STYLE_NO_TITLE, getArguments().getInt(KEY_THEME));
  }

  @Nullable @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    mContainer = new FrameLayout(inflater.getContext());
    mContainer.setId(View.generateViewId());
    mContainer.setOnHierarchyChangeListener(new ViewGroup.OnHierarchyChangeListener() {
      @Override public void onChildViewAdded(View parent, View child) {
      }

      @Override public void onChildViewRemoved(View parent, View child) {
        if (child == mChildView) {
          dismissAllowingStateLoss();
        }
      }
    });
    return mContainer;
  }

  @Override public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    if (mPendingLayoutId != 0) {
      showLayout(mPendingLayoutId);
    } else if (mPendingView != null) {
      showView(mPendingView);
    } else if (mPendingFragment != null) {
      putFragment(mPendingFragment, mPendingStateLoss);
    }
    mPendingLayoutId = 0;
    mPendingView = null;
    mPendingFragment = null;
  }

  @Override public void onStart() {
    super.onStart();
    Dialog dialog = getDialog();
    Window window = dialog == null ? null : dialog.getWindow();
    if (window != null) {
      window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
      window.setGravity(getArguments().getInt(KEY_GRAVITY));
    }
  }

  public void showLayout(@LayoutRes int layoutId) {
    if (mContainer == null) {
      mPendingLayoutId = layoutId;
      return;
    }
    showView(LayoutInflater.from(mContainer.getContext()).inflate(layoutId, mContainer, false));
  }

  public void showView(View view) {
    if (mContainer == null) {
      mPendingView = view;
      return;
    }
    if (view.getParent() != null) {
      ((ViewGroup) view.getParent()).removeView(view);
    }
    View oldView = mChildView;
    mChildView = view;
    if (oldView != null) {
      mContainer.removeView(oldView);
    }
    mContainer.addView(view);
  }

  public void showFragment(@NonNull Fragment fragment) {
    putFragment(fragment, false);
  }

  public void showFragmentStateLoss(@NonNull Fragment fragment) {
    putFragment(fragment, true);
  }

  private void putFragment(Fragment fragment, boolean stateLoss) {
    if (mContainer == null) {
      mPendingFragment = fragment;
      mPendingStateLoss = stateLoss;
      return;
    }
    if (stateLoss) {
      getChildFragmentManager().beginTransaction().replace(mContainer.getId(), fragment).commitAllowingStateLoss();
    } else {
      getChildFragmentManager().beginTransaction().replace(mContainer.getId(), fragment).commit();
    }
  }
}
