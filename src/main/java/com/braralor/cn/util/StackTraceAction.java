/*
 * Shared, stateless onError action for RxJava subscriptions. It only prints the throwable's stack
 * trace, so errors are reported but not rethrown.
 */
package com.braralor.cn.util;

import rx.functions.Action1;

final class StackTraceAction implements Action1<Throwable> {

    private static final StackTraceAction instance = new StackTraceAction();

    private StackTraceAction() {
    }

    public static Action1<Throwable> getInstance() {
        return instance;
    }

    @Override
    public void call(Throwable throwable) {
        throwable.printStackTrace();
    }
}
