package common.log.util;

import android.text.TextUtils;
import android.util.Log;

import core.app.base.config.DebugFlags;

/**
 * The app's static logging facade. Messages go to android.util.Log only while DebugFlags.DEBUG is
 * set; the overloads without a tag log under the default tag.
 */
public final class LogUtil2 {
    private static final String TAG = "LogUtil2";

    private LogUtil2() {
    }

    private static void println(int priority, String tag, String msg) {
        if (DebugFlags.DEBUG) {
            Log.println(priority, TextUtils.isEmpty(tag) ? TAG : tag, msg == null ? "null" : msg);
        }
    }

    public static void log(String msg) {
        println(Log.DEBUG, TAG, msg);
    }

    public static void log(String tag, String msg) {
        println(Log.DEBUG, tag, msg);
    }

    public static void print(String msg) {
        println(Log.DEBUG, TAG, msg);
    }

    public static void a(String msg) {
        println(Log.DEBUG, TAG, msg);
    }

    public static void trace(String tag, String msg) {
        println(Log.VERBOSE, tag, msg);
    }

    public static void verbose(String tag, String msg) {
        println(Log.VERBOSE, tag, msg);
    }

    public static void d(String msg) {
        println(Log.DEBUG, TAG, msg);
    }

    public static void d(String tag, String msg) {
        println(Log.DEBUG, tag, msg);
    }

    public static void debug(String msg) {
        println(Log.DEBUG, TAG, msg);
    }

    public static void debug(String tag, String msg) {
        println(Log.DEBUG, tag, msg);
    }

    public static void info(String msg) {
        println(Log.INFO, TAG, msg);
    }

    public static void info(String tag, String msg) {
        println(Log.INFO, tag, msg);
    }

    public static void warn(String tag, String msg) {
        println(Log.WARN, tag, msg);
    }

    public static void e(String tag, String msg) {
        println(Log.ERROR, tag, msg);
    }

    public static void error(String msg) {
        println(Log.ERROR, TAG, msg);
    }

    public static void error(String tag, String msg) {
        println(Log.ERROR, tag, msg);
    }
}
