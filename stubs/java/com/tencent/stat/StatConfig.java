// Stand-in for Tencent MTA statistics (com.tencent.stat), which no registry serves. The service never
// starts here, so no device id (mid) is ever assigned.
package com.tencent.stat;

import android.content.Context;

public class StatConfig {
    private static String installChannel;

    public static void setInstallChannel(Context context, String channel) {
        installChannel = channel;
    }

    public static String getMid(Context context) {
        return null;
    }
}
