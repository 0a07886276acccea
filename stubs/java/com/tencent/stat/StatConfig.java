// Stand-in for Tencent MTA statistics (com.tencent.stat), which no registry serves: the install
// channel, and the device id (mid) StatService made when it started.
package com.tencent.stat;

import android.content.Context;

public class StatConfig {
    private static String installChannel;

    public static void setInstallChannel(Context context, String channel) {
        installChannel = channel;
    }

    public static String getMid(Context context) {
        return StatService.mid;
    }
}
