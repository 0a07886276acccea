package com.dalletec.http;

/**
 * A reply whose envelope code is not ResultCodes.successCode; carries the server's code and
 * message.
 */
public class ResponseException extends Exception {

    private final int code;

    public ResponseException(int code, String message) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
