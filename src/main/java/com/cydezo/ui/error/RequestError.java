/*
 * Mutable error record holding a code, a message and a cause, as filled in by HttpCallback. Each
 * cause given through setCause, setError or the Throwable constructor runs through applyThrowable,
 * which picks the code and a fixed message from the exception type, while ApiException keeps its
 * own code and message. Code 0 means no error, so a fresh or cleared instance reports isSuccess
 * true.
 */
package com.cydezo.ui.error;

import com.cydezo.ui.errorcode.ApiException;
import com.cydezo.ui.errorcode.ErrorCodes;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.ConnectException;
import java.net.MalformedURLException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import org.apache.http.conn.ConnectTimeoutException;

public class RequestError {
    private int code = 0;
    private String message = "";
    private Throwable cause;


    public RequestError() {
    }

    /**
     * Sets fields directly, without applyThrowable: code UNKNOWN_ERROR (1), message msg.
     */
    public RequestError(String msg) {
        cause = new Exception(msg);
        code = ErrorCodes.UNKNOWN_ERROR;
        message = msg;
    }

    public RequestError(Throwable cause) {
        this.cause = cause;
        applyThrowable(cause);
    }

    public void clear() {
        code = 0;
        message = "";
        cause = null;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public Throwable getCause() {
        return cause;
    }

    public RequestError setCause(Throwable cause) {
        this.cause = cause;
        applyThrowable(cause);
        return this;
    }

    /**
     * Wraps c and msg in an ApiException, e.g. setError(404, "x") gives code 404 and message "x";
     * a c of 0 becomes UNKNOWN_ERROR.
     */
    public RequestError setError(int c, String msg) {
        setCause(new ApiException(c, msg));
        return this;
    }

    /**
     * Order matters: ConnectException is checked before its superclass SocketException, and every
     * IOException subtype before the final IOException branch, or they would all get IO_ERROR.
     */
    private void applyThrowable(Throwable cause) {
        // A null cause counts as UNKNOWN_ERROR, so setCause(null) never yields success.
        if (cause == null) {
            code = ErrorCodes.UNKNOWN_ERROR;
            message = "未知错误";
        } else if (cause instanceof ApiException) {
            int c = ((ApiException) cause).getCode();
            code = c == 0 ? ErrorCodes.UNKNOWN_ERROR : c;
            message = cause.getMessage();
        } else if (cause instanceof FileNotFoundException) {
            code = ErrorCodes.FILE_NOT_FOUND;
            message = "读取文件失败";
        } else if (cause instanceof MalformedURLException) {
            code = ErrorCodes.INTERNAL_URL_ERROR;
            message = "内部地址错误";
        } else if (cause instanceof UnknownHostException) {
            code = ErrorCodes.UNKNOWN_HOST;
            message = "网络好像有点问题哦！请检查网络或稍后重试";
        } else if (cause instanceof ConnectException) {
            code = ErrorCodes.CONNECT_FAILED;
            message = "无法连接到网络，请检查网络或稍后重试";
        } else if (cause instanceof SocketException) {
            code = ErrorCodes.SOCKET_ERROR;
            message = "网络连接出错，请检查网络或稍后重试";
        } else if (cause instanceof ConnectTimeoutException) {
            code = ErrorCodes.CONNECT_TIMEOUT;
            message = "网络连接超时，请检查网络或稍后重试";
        } else if (cause instanceof SocketTimeoutException) {
            code = ErrorCodes.SOCKET_TIMEOUT;
            message = "连接超时，请稍后重试";
        } else if (cause instanceof java.io.IOException) {
            code = ErrorCodes.IO_ERROR;
            message = "无法连接到网络";
        } else {
            code = ErrorCodes.UNKNOWN_ERROR;
            message = cause.getMessage();
        }
    }

    /**
     * True only for code 0; an ApiException with code 0 is stored as 1 and so still fails.
     */
    public boolean isSuccess() {
        return getCode() == com.cydezo.ui.errorcode.ErrorCodes.NO_ERROR;
    }
}
