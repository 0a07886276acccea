/*
 * Subscription action for RxDialogs.observeMenuResource: on every subscription it inflates the
 * stored menu resource into a new builder and dialog, sets the subscriber as its click callback
 * and shows it. Unlike RxBuilderDialogAction, showMenu does not catch exceptions itself.
 */
package com.braralor.cn.ui.dialog;

import android.content.Context;

import rx.Observable;
import rx.Subscriber;

final class RxContextDialogAction implements Observable.OnSubscribe<Integer> {
  final Context context;
  final int menuRes;

  RxContextDialogAction(Context context, int menuRes) {
    this.context = context;
    this.menuRes = menuRes;
  }

  @Override
  public void call(Subscriber<? super Integer> observer) {
    showMenu(observer);
  }

  public void showMenu(Subscriber<? super Integer> subscriber) {
    BottomDialog.BottomMenuFactory factory = new BottomDialog.BottomMenuFactory(this.context);
    BottomDialog dialog = factory.create(this.menuRes)
        .setOnMenuItemClickListener(RxContextClickCallback.create(subscriber))
        .create();
    dialog.show();
  }

  /**
   * Emits exactly one item id and then completes; closing the dialog without picking an item
   * leaves the subscriber with no events.
   */
  static void emitResult(Subscriber<? super Integer> subscriber, int i) {
    subscriber.onNext(i);
    subscriber.onCompleted();
  }
}
