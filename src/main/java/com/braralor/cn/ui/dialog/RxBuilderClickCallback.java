/*
 * Menu listener that RxBuilderDialogAction installs for one subscriber; the selected item id is
 * passed to emitResult, which emits it and then completes that subscriber.
 */
package com.braralor.cn.ui.dialog;

import rx.Subscriber;

final class RxBuilderClickCallback implements BottomDialog.BottomMenuBuilder.OnMenuItemClickListener {
  private final Subscriber<? super Integer> subscriber;

  private RxBuilderClickCallback(Subscriber<? super Integer> subscriber) {
    this.subscriber = subscriber;
  }

  public static BottomDialog.BottomMenuBuilder.OnMenuItemClickListener create(Subscriber<? super Integer> subscriber) {
    return new RxBuilderClickCallback(subscriber);
  }

  @Override
  public void onSelect(int i) {
    RxBuilderDialogAction.emitResult(this.subscriber, i);
  }
}
