// Stand-in for Tencent MTA statistics (com.tencent.stat), which no registry serves: the service
// starts when asked (a device id, the mid, is made for it); nothing is sent.
package com.tencent.stat;

import android.content.Context;

import java.util.UUID;

public class StatService {
    static String mid;

    public static boolean startStatService(Context context, String appKey, String sdkVersion) {
        if (mid == null) {
            mid = UUID.randomUUID().toString().replace("-", "");
        }
        return true;
    }

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }
}
