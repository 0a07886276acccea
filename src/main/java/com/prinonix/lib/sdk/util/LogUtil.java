/*
 * Each log call goes first to an optional interceptor kept in a single static field. The message
 * is written to android.util.Log only when that interceptor is null or returns false, and even
 * then only while ClientProxy.DEBUG is true. The one-argument methods build their tag from the
 * call stack so that it names the calling class, method and line. The two-argument methods use the
 * given tag as it is.
 */
package com.prinonix.lib.sdk.util;

import android.text.TextUtils;
import android.util.Log;

import com.prinonix.lib.ClientProxy;

public class LogUtil {
    private static final String TAG = "Core-LogUtil";
    /**
     * This field is shared by every call, and null means nothing is intercepted.
     */
    private static LogInteceptor logInteceptor = null;

    private LogUtil() {
    }

    public static void i(String msg) {
        if(logInteceptor != null){
            // The interceptor gets the raw message, which may be null. If it returns true, the Log
            // write is skipped entirely, even in debug builds.
            if(logInteceptor.logI(tag(), msg)){
                //如果设置了拦截器则不处理原来的保存
                return;
            }
        }
        if (ClientProxy.DEBUG) {
            // A null or empty message is logged as an empty string.
            Log.i(tag(), TextUtils.isEmpty(msg) ? "" : msg);
        }
    }

    public static void d(String msg) {
        if(logInteceptor != null){
            if(logInteceptor.logD(tag(), msg)){
                //如果设置了拦截器则不处理原来的保存
                return;
            }
        }

        if (ClientProxy.DEBUG) {
            Log.d(tag(), TextUtils.isEmpty(msg) ? "" : msg);
        }
    }

    public static void e(String msg) {
        if(logInteceptor != null){
            if(logInteceptor.logE(tag(), msg)){
                //如果设置了拦截器则不处理原来的保存
                return;
            }
        }

        if (ClientProxy.DEBUG) {
            Log.e(tag(), TextUtils.isEmpty(msg) ? "" : msg);
        }
    }

    public static void v(String msg) {
        if(logInteceptor != null){
            if(logInteceptor.logV(tag(), msg)){
                //如果设置了拦截器则不处理原来的保存
                return;
            }
        }

        if (ClientProxy.DEBUG) {
            Log.v(tag(), TextUtils.isEmpty(msg) ? "" : msg);
        }
    }

    public static void w(String msg) {
        if(logInteceptor != null){
            if(logInteceptor.logW(tag(), msg)){
                //如果设置了拦截器则不处理原来的保存
                return;
            }
        }

        if (ClientProxy.DEBUG) {
            Log.w(tag(), TextUtils.isEmpty(msg) ? "" : msg);
        }
    }

    /**
     * This works like the one-argument i, but the caller's tag is used as given, so no stack trace
     * is built.
     */
    public static void i(String tag, String msg) {
        if(logInteceptor != null){
            if(logInteceptor.logI(tag, msg)){
                //如果设置了拦截器则不处理原来的保存
                return;
            }
        }

        if (ClientProxy.DEBUG) {
            Log.i(tag, TextUtils.isEmpty(msg) ? "" : msg);
        }
    }

    public static void d(String tag, String msg) {
        if(logInteceptor != null){
            if(logInteceptor.logD(tag, msg)){
                //如果设置了拦截器则不处理原来的保存
                return;
            }
        }

        if (ClientProxy.DEBUG) {
            Log.d(tag, TextUtils.isEmpty(msg) ? "" : msg);
        }
    }

    public static void e(String tag, String msg) {
        if(logInteceptor != null){
            if(logInteceptor.logE(tag, msg)){
                //如果设置了拦截器则不处理原来的保存
                return;
            }
        }

        if (ClientProxy.DEBUG) {
            Log.e(tag, TextUtils.isEmpty(msg) ? "" : msg);
        }
    }

    public static void v(String tag, String msg) {
        if(logInteceptor != null){
            if(logInteceptor.logV(tag, msg)){
                //如果设置了拦截器则不处理原来的保存
                return;
            }
        }

        if (ClientProxy.DEBUG) {
            Log.v(tag, TextUtils.isEmpty(msg) ? "" : msg);
        }
    }

    public static void w(String tag, String msg) {
        if(logInteceptor != null){
            if(logInteceptor.logW(tag, msg)){
                //如果设置了拦截器则不处理原来的保存
                return;
            }
        }

        if (ClientProxy.DEBUG) {
            Log.w(tag, TextUtils.isEmpty(msg) ? "" : msg);
        }
    }

    private static String tag() {
        StackTraceElement[] stackTraces = new Exception().getStackTrace();
        StackTraceElement element = stackTraces[2];
        String fullClassName = element.getClassName();
        // lastIndexOf returns -1 for a class with no package, so the substring keeps the full
        // name. Nested classes keep their Outer$Inner form.
        return TAG + " [" + fullClassName.substring(fullClassName.lastIndexOf(".") + 1) + " " + element.getMethodName() + ":" + element.getLineNumber() + "]";
    }

    /**
     * The new interceptor replaces the old one for every later call, and passing null restores
     * plain logging.
     */
    public static void setLogInteceptor(LogInteceptor logInteceptor) {
        LogUtil.logInteceptor = logInteceptor;
    }

    /**
     * Each method returns true to consume the message, in which case LogUtil writes nothing
     * itself.
     */
    public interface LogInteceptor{
        public boolean logI(String tag, String msg);
        public boolean logD(String tag, String msg);
        public boolean logE(String tag, String msg);
        public boolean logV(String tag, String msg);
        public boolean logW(String tag, String msg);
    }
}
