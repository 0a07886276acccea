package com.cymevio.base.mvp;

import android.content.Intent;
import android.databinding.ViewDataBinding;
import android.os.Bundle;

import com.cydezo.ui.ActivityHost;
import com.cymevio.base.BaseFragment;
import com.dalletec.frame.FinalActivity;
import com.dalletec.frame.feedback.DialogProvider;

/**
 * MVP的Fragment基类：按第一个泛型参数创建presenter，创建时attach，销毁时detach；
 * presenter.initData收到的Intent带着Fragment的arguments。
 */
public abstract class BaseMvpFragment<P extends IBasePresenter, B extends ViewDataBinding> extends BaseFragment<B>
    implements IBaseView {

  protected P presenter;

  @SuppressWarnings("unchecked")
  @Override public void onCreate(Bundle savedInstanceState) {
    presenter = PresenterFactory.create(this, BaseMvpFragment.class);
    presenter.attach(this);
    super.onCreate(savedInstanceState);
  }

  @Override protected void initData(Bundle savedInstanceState) {
    super.initData(savedInstanceState);
    Intent intent = new Intent();
    if (getArguments() != null) {
      intent.putExtras(getArguments());
    }
    presenter.initData(intent);
  }

  @Override public void onDestroy() {
    super.onDestroy();
    presenter.detach();
  }

  @Override public ActivityHost getActivityHandler() {
    return getActivity() instanceof ActivityHost ? (ActivityHost) getActivity() : null;
  }

  @Override public DialogProvider getDialogHandler() {
    return getActivity() instanceof FinalActivity ? ((FinalActivity) getActivity()).getDialogHandler() : null;
  }
}
