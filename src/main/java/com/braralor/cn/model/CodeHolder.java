/*
 * Wraps one int code that cannot change after construction.
 */
package com.braralor.cn.model;

public class CodeHolder {
    public final int code;

    public CodeHolder(int code) {
        this.code = code;
    }
}
