package com.cydezo.http.bean;

/**
 * The API reply envelope: {"code": 0, "msg": "...", "data": ...}.
 */
public class BaseBean<T> {
    public int code;
    public String msg;
    public T data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
