/*
 * Entry points that turn a bottom menu into an Observable of the chosen item id. observeOn only
 * moves emissions to the main thread, while the dialog is built on the subscribing thread, so
 * subscribe from the main thread.
 */
package com.braralor.cn.ui.dialog;

import android.content.Context;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

public class RxDialogs {

    public static Observable<Integer> observeMenuResource(Context ctx, int menu) {
        return Observable.create(new RxContextDialogAction(ctx, menu))
                .observeOn(AndroidSchedulers.mainThread());
    }

    public static Observable<Integer> observeMenuBuilder(BottomDialog.BottomMenuBuilder builder) {
        return Observable.create(new RxBuilderDialogAction(builder))
                .observeOn(AndroidSchedulers.mainThread());
    }
}
