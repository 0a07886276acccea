package com.cymevio.base.mvp;

import android.databinding.ViewDataBinding;
import android.os.Bundle;

import com.cymevio.base.BaseActivity;

/**
 * MVP的Activity基类：按第一个泛型参数创建presenter，创建时attach，销毁时detach，
 * checkData交给presenter.initData(getIntent())。
 */
public abstract class BaseMvpActivity<P extends IBasePresenter, B extends ViewDataBinding> extends BaseActivity<B>
    implements IBaseView {

  protected P presenter;

  @SuppressWarnings("unchecked")
  @Override protected void onCreate(Bundle savedInstanceState) {
    presenter = PresenterFactory.create(this, BaseMvpActivity.class);
    presenter.attach(this);
    super.onCreate(savedInstanceState);
  }

  @Override protected boolean checkData(Bundle savedInstanceState) {
    return presenter.initData(getIntent());
  }

  @Override protected void onDestroy() {
    super.onDestroy();
    presenter.detach();
  }
}
