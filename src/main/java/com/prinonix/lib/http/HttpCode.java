/*
 * Result codes for HTTP calls: zero means success and negative values mark kinds of error.
 */
package com.prinonix.lib.http;

public class HttpCode {
    public static int CODE_SUCCESS = 0;
    public static int CODE_ERR = -1;
    public static int CODE_ERR_IO = -2;
    public static int CODE_ERR_UNKOWN = -3;
    public static int CODE_ERR_PARSE = -7;
}
