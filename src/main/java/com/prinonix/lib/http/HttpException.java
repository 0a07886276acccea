package com.prinonix.lib.http;

/**
 * A failed SDK request with its code (an HTTP status or the server's own code).
 */
public class HttpException extends Exception {
    private final int code;

    public HttpException(String message) {
        this(HttpCode.CODE_ERR, message);
    }

    public HttpException(int code, String message) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
