/*
 * Typed result callback: onStart and onError are optional no-ops, onSuccess required.
 */
package com.cydezo.ui.callback;

public abstract class GenericCallback<T> {
    public void onStart() {
    }

    public void onError(int code, Throwable cause) {
    }

    public abstract void onSuccess(T result);
}
