package com.cymevio.base.mvp;

import android.content.Intent;

/**
 * 所有Presenter的根接口。
 */
public interface IBasePresenter<V extends IBaseView> {

  void attach(V view);

  void detach();

  /**
   * 从Intent读取数据，返回false表示数据不对，界面不能继续。
   */
  boolean initData(Intent intent);
}
