/*
 * Subscription action for RxDialogs.observeMenuBuilder: each subscription installs a new click
 * callback on the shared builder, creates a fresh dialog and shows it. Errors thrown while
 * creating or showing the dialog go to the subscriber's onError.
 */
package com.braralor.cn.ui.dialog;

import rx.Observable;
import rx.Subscriber;

final class RxBuilderDialogAction implements Observable.OnSubscribe<Integer> {
  final BottomDialog.BottomMenuBuilder builder;

  RxBuilderDialogAction(BottomDialog.BottomMenuBuilder builder) {
    this.builder = builder;
  }

  @Override
  public void call(Subscriber<? super Integer> observer) {
    showBuilder(observer);
  }

  /**
   * The callback is stored on the builder, so a second subscription replaces the first
   * subscriber's callback. Closing the dialog without a choice emits nothing.
   */
  public void showBuilder(Subscriber<? super Integer> subscriber) {
    try {
      BottomDialog dialog = this.builder.setOnMenuItemClickListener(RxBuilderClickCallback.create(subscriber))
          .create();
      dialog.show();
    } catch (Throwable e) {
      subscriber.onError(e);
    }
  }

  static void emitResult(Subscriber<? super Integer> subscriber, int i) {
    subscriber.onNext(i);
    subscriber.onCompleted();
  }
}
