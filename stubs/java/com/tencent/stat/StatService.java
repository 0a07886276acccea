// Stand-in for Tencent MTA statistics (com.tencent.stat), which no registry serves: the service
// starts when asked (a device id, the mid, is made for it) and counts the page visits it is told of;
// nothing is sent.
package com.tencent.stat;

import android.content.Context;

import java.util.UUID;

public class StatService {
    static String mid;
    private static int visits;

    public static boolean startStatService(Context context, String appKey, String sdkVersion) {
        if (mid == null) {
            mid = UUID.randomUUID().toString().replace("-", "");
        }
        return true;
    }

    public static void onResume(Context context) {
        if (mid != null) {
            visits++;
        }
    }

    public static void onPause(Context context) {
    }

    /** Page visits counted since the service started. */
    public static int visits() {
        return visits;
    }
}
