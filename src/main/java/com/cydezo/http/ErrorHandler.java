/*
 * Error-code hook kept in HttpClient2's list and asked by HttpCallback.onError.
 */
package com.cydezo.http;

public interface ErrorHandler {
    boolean handles(int code);
}
