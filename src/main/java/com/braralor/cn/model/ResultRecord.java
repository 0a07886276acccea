/*
 * Public mutable success flag, code and message, defaulting to false, zero, null.
 */
package com.braralor.cn.model;

public class ResultRecord {
    public boolean success;
    public int code;
    public String message;
}
