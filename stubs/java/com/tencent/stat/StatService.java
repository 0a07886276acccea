// Stand-in for Tencent MTA statistics (com.tencent.stat), which no registry serves: no statistics
// are collected or sent here.
package com.tencent.stat;

import android.content.Context;

public class StatService {
    public static boolean startStatService(Context context, String appKey, String sdkVersion) {
        return false;
    }

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }
}
