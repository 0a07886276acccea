package com.cymevio.base;

import android.databinding.ViewDataBinding;
import android.databinding.DataBindingUtil;
import android.os.Bundle;

import com.dalletec.frame.FinalFragment;
import com.dalletec.frame.widget.toast.Toaster;
import com.cymevio.base.event.EventBusTop;

import lib.support.tracker.PageTracker;

public abstract class BaseFragment<B extends ViewDataBinding> extends com.dalletec.frame.FinalFragment {
    protected B mBinding;

    @Override
    protected void onFragmentCreateStart() {

        mBinding = DataBindingUtil.bind(getRootView());
        super.onFragmentCreateStart();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
    }

    @Override public void onResume() {
    super.onResume();
    PageTracker.onResume((Object) this);
  }

  @Override public void onPause() {
    PageTracker.onPause(this);
    super.onPause();
  }

  /**
   * 注册eventbus
   */
  protected void registEventBus(Object object) {
    if (!EventBusTop.getDefault().isRegistered(object)) EventBusTop.getDefault().register(object);
  }

  /**
   * 取消注册eventbus
   */
  protected void unregisterEventBus(Object object) {
    if (EventBusTop.getDefault().isRegistered(object)) EventBusTop.getDefault().unregister(object);
  }

  protected void showToast(int msgId) {
    if (isDestroyed()) {
      Toaster.showShortRes(getActivityContext(), msgId);
    } else {
      Toaster.showShortRes(getActivity(), msgId);
    }
  }

  protected void showToast(CharSequence msg) {
    if (isDestroyed()) {
      Toaster.showShort(getActivityContext(), msg);
    } else {
      Toaster.showShort(getActivity(), msg);
    }
  }
}
