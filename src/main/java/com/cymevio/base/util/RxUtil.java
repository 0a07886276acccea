package com.cymevio.base.util;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * RxJava的常用组合：工作在io线程，结果回到主线程。
 */
public final class RxUtil {

  private RxUtil() {
  }

  /**
   * 在io线程用map转换value，结果在主线程交给onNext。
   */
  public static <T, R> Subscription just(T value, Func1<T, R> map, Action1<R> onNext) {
    return Observable.just(value)
        .map(map)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(onNext);
  }

  /**
   * 在io线程订阅observable，结果和错误都在主线程回调。
   */
  public static <T> Subscription toSubscribeMain(Observable<T> observable, Action1<T> onNext, Action1<Throwable> onError) {
    return observable
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(onNext, onError);
  }
}
