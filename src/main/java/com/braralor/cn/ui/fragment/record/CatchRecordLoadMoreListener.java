/*
 * Load-more listener tied to one CatchRecordFragment. Each request from the adapter calls the
 * fragment's requestRecords, which asks the presenter for more records.
 */
package com.braralor.cn.ui.fragment.record;


import com.chad.library.adapter.base.BaseQuickAdapter;

final class CatchRecordLoadMoreListener implements BaseQuickAdapter.RequestLoadMoreListener {
  private final CatchRecordFragment fragment;
  private CatchRecordLoadMoreListener(CatchRecordFragment fragment) {
    this.fragment = fragment;
  }
  @Override
  public void onLoadMoreRequested() {
    fragment.requestRecords();
  }
  public static BaseQuickAdapter.RequestLoadMoreListener create(CatchRecordFragment fragment) {
    return new CatchRecordLoadMoreListener(fragment);
  }
}
