/*
 * Async result callback: subclasses must implement onSuccess, while onStart and onError default to
 * doing nothing.
 */
package com.prinonix.lib.sdk;

public abstract class DataCallback<T> {

    public static final int CODE_ILLEGAL_LOGIN_PARAMS = -1;
    public static final int CODE_ILLEGAL_LOGIN_STATUS = -2;

    public void onStart() {
    }

    public abstract void onSuccess(T result);

    public void onError(int errorCode, Throwable e) {
    }
}
