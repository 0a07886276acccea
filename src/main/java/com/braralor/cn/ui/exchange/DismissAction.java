/*
 * Adapts the dialog's dismiss method to an RxJava Action1, so a click helper can close the
 * exchange dialog; whatever value it emits is passed on and ignored.
 */
package com.braralor.cn.ui.exchange;

import rx.functions.Action1;

final class DismissAction implements Action1 {

    private final ExchangeDialog dialog;

    private DismissAction(ExchangeDialog dialog) {
        this.dialog = dialog;
    }

    public static Action1 of(ExchangeDialog dialog) {
        return new DismissAction(dialog);
    }

    @Override
    public void call(Object unused) {
        this.dialog.dismiss(unused);
    }
}
