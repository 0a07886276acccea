/*
 * Shared integer error codes and Chinese message texts for network failures, all public static
 * final constants.
 */
package com.dalletec.frame.network;

public class NetworkMessages {

    /**
     * The codes are distinct but not contiguous, so treat them as labels rather than a range. As
     * compile-time constants they are inlined into callers, which must be recompiled if a value
     * changes.
     */
    public static final int ERROR_NONE = 0;
    public static final int ERROR_UNKNOWN = 1;
    public static final int ERROR_NO_NETWORK = 2;
    public static final int ERROR_TIMEOUT = 3;
    public static final int ERROR_SERVER = 5;
    public static final int ERROR_PARSE = 6;
    public static final int ERROR_IO = 7;
    public static final int ERROR_CANCEL = 8;
    public static final int ERROR_AUTH = 9;
    public static final int ERROR_ABORT = 12;

    public static final String EMPTY_MESSAGE = "";
    public static final String EMPTY_TEXT = "";

    public static final String MSG_READ_FILE_FAILED = "读取文件失败";
    public static final String MSG_INTERNAL_ADDRESS_ERROR = "内部地址错误";
    public static final String MSG_NETWORK_HICCUP = "网络好像有点问题哦！请检查网络或稍后重试";
    public static final String MSG_CONNECT_TIMEOUT = "网络连接超时，请检查网络或稍后重试";
    public static final String MSG_CANNOT_CONNECT_CHECK = "无法连接到网络，请检查网络或稍后重试";

    public static final String MSG_CONNECT_ERROR = "网络连接出错，请检查网络或稍后重试";
    public static final String MSG_TIMEOUT_RETRY = "连接超时，请稍后重试";

    public static final String MSG_CANNOT_CONNECT = "无法连接到网络";

}
