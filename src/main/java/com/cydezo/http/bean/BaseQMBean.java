package com.cydezo.http.bean;

/**
 * The older reply envelope: {"status": 0, "message": "...", "result": ...}.
 */
public class BaseQMBean<T> extends BaseBean<T> {
    public int status;
    public String message;
    public T result;

    @Override
    public int getCode() {
        return status;
    }

    @Override
    public String getMessage() {
        return message;
    }

    @Override
    public T getData() {
        return result;
    }
}
