package com.cymevio.base.Analysis;

import com.cymevio.base.bean.ActivityVisitBean;

/**
 * 页面访问的采集。
 */
public interface IActivityVisitCollector {

  ActivityVisitBean startCollect();

  void stopCollect(ActivityVisitBean bean);
}
