package com.cymevio.base.mvp;

import android.content.Intent;

/**
 * 所有Presenter的根接口，V是它服务的界面。
 * attach收的是IBaseView：实现类按自己的界面类型转换。
 */
public interface IBasePresenter<V extends IBaseView> {

  void attach(IBaseView view);

  void detach();

  /**
   * 从Intent读取数据，返回false表示数据不对，界面不能继续。
   */
  boolean initData(Intent intent);
}
