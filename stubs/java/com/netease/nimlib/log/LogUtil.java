// Stand-in for the NetEase NIM SDK's RTS engine internals (com.netease.nimlib.log), which no registry serves: the SDK log.
package com.netease.nimlib.log;

import android.util.Log;

public final class LogUtil {
    private LogUtil() {
    }

    public static void debug(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void info(String tag, String msg) {
        Log.i(tag, msg);
    }
}
