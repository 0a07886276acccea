/*
 * Like GenericCallback, but onSuccess takes any number of untyped results.
 */
package com.cydezo.ui.callback;

public abstract class VarargCallback {
    public void onStart() {
    }

    public void onError(int code, Throwable cause) {
    }

    public abstract void onSuccess(Object... result);
}
