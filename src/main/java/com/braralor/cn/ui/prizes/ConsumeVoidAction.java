/*
 * A single shared, stateless Rx action that casts each emitted value to Void and passes it to
 * OrderConfirmActivity.consumeVoid.
 */
package com.braralor.cn.ui.prizes;

final class ConsumeVoidAction implements rx.functions.Action1 {
    private static final ConsumeVoidAction INSTANCE = new ConsumeVoidAction();

    private ConsumeVoidAction() {
    }

    public static rx.functions.Action1 getInstance() {
        return INSTANCE;
    }

    @Override
    public void call(Object o) {
        OrderConfirmActivity.consumeVoid((Void) o);
    }
}
