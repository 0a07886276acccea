package com.prinonix.lib.sdk.bean;

/**
 * Envelope of every SDK reply: code (0 is success), message and data.
 */
public class WwBaseBean<T> {
    protected int code;
    protected String message;
    protected T data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }

    public boolean isSuccess() {
        return code == 0;
    }
}
