/*
 * Menu listener that RxContextDialogAction installs for one subscriber; on selection it passes the
 * item id to emitResult, which sends it with onNext and then completes.
 */
package com.braralor.cn.ui.dialog;

import rx.Subscriber;

final class RxContextClickCallback implements BottomDialog.BottomMenuBuilder.OnMenuItemClickListener {
  private final Subscriber<? super Integer> subscriber;

  private RxContextClickCallback(Subscriber<? super Integer> subscriber) {
    this.subscriber = subscriber;
  }

  public static BottomDialog.BottomMenuBuilder.OnMenuItemClickListener create(Subscriber<? super Integer> subscriber) {
    return new RxContextClickCallback(subscriber);
  }

  @Override
  public void onSelect(int i) {
    RxContextDialogAction.emitResult(this.subscriber, i);
  }
}
