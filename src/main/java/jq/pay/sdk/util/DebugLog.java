package jq.pay.sdk.util;

import android.util.Log;

/**
 * Logging of the pay SDK at a given android.util.Log level.
 */
public final class DebugLog {
    private static final String TAG = "JQPay";

    private DebugLog() {
    }

    public static void logWithTag(int level, String tag, String msg) {
        Log.println(level, tag, String.valueOf(msg));
    }

    public static void logWithLevel(int level, String msg) {
        logWithTag(level, TAG, msg);
    }
}
