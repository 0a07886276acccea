/*
 * Rx Action1 that closes a DollDetailsFragment by forwarding each call, whatever its argument, to
 * the fragment's dismissDialog; the fragment attaches it to its close image.
 */
package com.braralor.cn.ui.fragment.detail;

import rx.functions.Action1;

final class DismissCallback implements Action1 {
    private final DollDetailsFragment fragment;

    private DismissCallback(DollDetailsFragment fragment) {
        this.fragment = fragment;
    }

    public static Action1 of(DollDetailsFragment fragment) {
        return create(fragment);
    }

    private static Action1 create(DollDetailsFragment fragment) {
        return new DismissCallback(fragment);
    }

    @Override
    public void call(Object o) {
        fragment.dismissDialog(o);
    }
}
