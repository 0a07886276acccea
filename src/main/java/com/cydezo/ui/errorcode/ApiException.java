/*
 * Runtime exception carrying an int code beside its message; the code stays 0 unless given, which
 * RequestError turns into UNKNOWN_ERROR.
 */
package com.cydezo.ui.errorcode;

public class ApiException extends RuntimeException {
    private int code;

    public ApiException() {
        super();
    }

    public ApiException(String message) {
        super(message);
    }

    public ApiException(int code, String message) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }
}
