/*
 * Stateless singleton Action1 that passes each emitted value, cast to Void, to
 * NimSessionCheckHandler.onBannedDialogDone.
 */
package com.braralor.cn.nim;

import rx.functions.Action1;

final class BannedDialogSubscriber implements Action1 {

    private static final BannedDialogSubscriber INSTANCE = new BannedDialogSubscriber();

    private BannedDialogSubscriber() {
    }

    public static Action1 getInstance() {
        return INSTANCE;
    }

    @Override
    public void call(Object o) {
        NimSessionCheckHandler.onBannedDialogDone((Void) o);
    }
}
