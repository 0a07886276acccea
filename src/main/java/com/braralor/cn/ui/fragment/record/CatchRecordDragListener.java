/*
 * Stateless shared listener that turns list drag start and stop into
 * CatchRecordFragment.postStateEvent calls; getInstance always returns the same object.
 */
package com.braralor.cn.ui.fragment.record;


import com.braralor.cn.widget.custom.DragActionListener;

final class CatchRecordDragListener implements DragActionListener {
  private static final CatchRecordDragListener INSTANCE = new CatchRecordDragListener();
  private CatchRecordDragListener() {  }
  @Override
  public void onDragAction(boolean active) {
    CatchRecordFragment.postStateEvent(active);
  }
  public static DragActionListener getInstance() {
    return INSTANCE;
  }
}
