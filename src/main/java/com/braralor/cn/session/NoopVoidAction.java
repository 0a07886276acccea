/*
 * Stateless singleton onNext handler for addBalance that casts each item to Void and passes it to
 * UserSession.ignoreResult.
 */
package com.braralor.cn.session;

final class NoopVoidAction implements rx.functions.Action1 {

    private static final NoopVoidAction INSTANCE = new NoopVoidAction();

    private NoopVoidAction() {
    }

    public static rx.functions.Action1 getInstance() {
        return INSTANCE;
    }

    @Override
    public void call(Object obj) {
        UserSession.ignoreResult((Void) obj);
    }
}
