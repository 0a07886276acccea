package com.dalletec.http.config;

/**
 * Envelope codes, set by HttpClient2.init.
 */
public final class ResultCodes {
    public static int successCode = 0;
    public static int failCode = -2;
    public static int errorCode = -3;

    private ResultCodes() {
    }
}
