/*
 * Generic single-method callback that receives one result of type T.
 */
package com.dalletec.frame.callback;

/**
 * 结果回调函数接口
 */
public interface Callback<T> {
    void onResult(T result);
}
