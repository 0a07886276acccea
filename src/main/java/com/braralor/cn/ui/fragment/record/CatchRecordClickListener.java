/*
 * Click listener bound to one catch record row holder. Each click calls that holder's onItemClick,
 * which reads the row's adapter position at the time of the tap.
 */
package com.braralor.cn.ui.fragment.record;

import android.view.View;


final class CatchRecordClickListener implements View.OnClickListener {
  private final CatchRecordAdapter.CatchRecordViewHolder holder;
  private CatchRecordClickListener(CatchRecordAdapter.CatchRecordViewHolder holder) {
    this.holder = holder;
  }
  @Override
  public void onClick(android.view.View view) {
    holder.onItemClick(view);
  }
  public static android.view.View.OnClickListener create(
      CatchRecordAdapter.CatchRecordViewHolder holder) {
    return new CatchRecordClickListener(holder);
  }
}
