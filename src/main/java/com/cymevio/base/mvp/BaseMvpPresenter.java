package com.cymevio.base.mvp;

import android.content.Intent;

import com.cydezo.ui.ActivityHost;

/**
 * Presenter的基类：attach到detach之间持有界面，detach后view为null。
 * 子类各自实现自己的Contract.Presenter（IBasePresenter），所以这里不实现它。
 */
public abstract class BaseMvpPresenter<V extends IBaseView> {

  protected V view;

  @SuppressWarnings("unchecked")
  public void attach(IBaseView view) {
    this.view = (V) view;
  }

  public void detach() {
    view = null;
  }

  public abstract boolean initData(Intent intent);

  /**
   * 界面已detach时返回null。
   */
  public ActivityHost getActivityHandler() {
    return view == null ? null : view.getActivityHandler();
  }

  /**
   * 界面已detach，或它所在的Activity已销毁、正在结束时返回true。
   */
  public boolean isFinish() {
    ActivityHost host = getActivityHandler();
    return host == null || host.isDestroyed() || host.getActivityContext().isFinishing();
  }
}
