/*
 * Receives one request's outcome; subclasses must implement onSuccess, while onStart and onError
 * do nothing by default.
 */
package com.prinonix.lib.http;

public abstract class ResultCallback<T> {
    /**
     * 开始请求
     */
    protected void onStart() {

    }

    /**
     * 请求成功，可以更新UI
     */
    protected abstract void onSuccess(T data);

    /**
     * 请求失败，可以更新UI
     */
    protected void onError(int code, Throwable throwable) {

    }

}
