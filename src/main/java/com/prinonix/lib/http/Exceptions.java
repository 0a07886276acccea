/*
 * Helper that throws IllegalArgumentException with a String.format message.
 */
package com.prinonix.lib.http;

/**
 * 抛出异常的方法
 */
public class Exceptions {
    public static void illegalArgument(String msg, Object... args) {
        throw new IllegalArgumentException(String.format(msg, args));
    }
}
