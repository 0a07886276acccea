package com.cymevio.base.mvp;

import com.cydezo.ui.ActivityHost;

/**
 * Presenter的基类：attach到detach之间持有界面，detach后view为null。
 */
public abstract class BaseMvpPresenter<V extends IBaseView> implements IBasePresenter<V> {

  protected V view;

  @Override public void attach(V view) {
    this.view = view;
  }

  @Override public void detach() {
    view = null;
  }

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
