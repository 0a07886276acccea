// Stand-in for the unidentified device-id SDK's device facts (com.j.a.b.a.g_2, shrunk name kept):
// a(Context) the Wi-Fi MAC address, b(Context) the ANDROID_ID.
package com.j.a.b.a;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.provider.Settings;

public class g_2 {

    public static String a(Context context) {
        WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = wifi == null ? null : wifi.getConnectionInfo();
        return info == null ? "" : String.valueOf(info.getMacAddress());
    }

    public static String b(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
