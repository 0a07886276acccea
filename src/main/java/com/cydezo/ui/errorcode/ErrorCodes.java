/*
 * Integer codes that RequestError assigns by exception type, plus matching message texts; 0 is the
 * only success value, checked by RequestError.isSuccess.
 */
package com.cydezo.ui.errorcode;

public class ErrorCodes {
    public static final int NO_ERROR = 0;
    public static final int UNKNOWN_ERROR = 1;
    public static final int FILE_NOT_FOUND = 2;
    public static final int INTERNAL_URL_ERROR = 3;
    public static final int UNKNOWN_HOST = 5;
    public static final int CONNECT_TIMEOUT = 6;
    public static final int CONNECT_FAILED = 7;
    public static final int SOCKET_ERROR = 8;
    public static final int SOCKET_TIMEOUT = 9;
    public static final int IO_ERROR = 12;
    public static final String EMPTY_STRING = "";
    public static final String EMPTY_MESSAGE = "";
    /**
     * Same texts that RequestError.applyThrowable assigns for the matching codes, though it writes
     * equal literals rather than reading these constants.
     */
    public static final String FILE_READ_ERROR_MESSAGE = "读取文件失败";
    public static final String INTERNAL_URL_ERROR_MESSAGE = "内部地址错误";
    public static final String UNKNOWN_HOST_MESSAGE = "网络好像有点问题哦！请检查网络或稍后重试";
    public static final String CONNECT_TIMEOUT_MESSAGE = "网络连接超时，请检查网络或稍后重试";
    public static final String CONNECT_FAILED_MESSAGE = "无法连接到网络，请检查网络或稍后重试";
    public static final String SOCKET_ERROR_MESSAGE = "网络连接出错，请检查网络或稍后重试";
    public static final String SOCKET_TIMEOUT_MESSAGE = "连接超时，请稍后重试";
    public static final String IO_ERROR_MESSAGE = "无法连接到网络";
}
