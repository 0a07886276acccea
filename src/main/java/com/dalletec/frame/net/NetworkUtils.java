/*
 * Static helpers that read the active network from ConnectivityManager and answer questions about
 * whether it is available and what type it is. Each boolean check returns false when no network is
 * active. getNetworkTypeName turns any failure into an empty string.
 */
package com.dalletec.frame.net;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkUtils {

    public static boolean isNetworkAvailable(Context context) {
        NetworkInfo networkInfo = getActiveNetworkInfo(context);
        // Uses isAvailable, which does not require an established connection; isWifiConnected
        // checks isConnected instead.
        return networkInfo != null ? networkInfo.isAvailable() : false;
    }

    public static String getNetworkTypeName(Context context) {
        String networkTypeName = null;
        try {
            ConnectivityManager manager = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo activeNetworkInfo = manager.getActiveNetworkInfo();
            // With no active network, activeNetworkInfo is null and this call throws, which the
            // catch below turns into an empty result.
            int type = activeNetworkInfo.getType();
            String typeName = activeNetworkInfo.getTypeName(); // WIFI/MOBILE
            String extraInfo = activeNetworkInfo.getExtraInfo();
            // Wi-Fi yields the type name, and any other type yields the extra info, which may be
            // null.
            networkTypeName = type == ConnectivityManager.TYPE_WIFI ? typeName : extraInfo;
        } catch (Exception e) {
            e.printStackTrace();
            networkTypeName = "";
        }
        return networkTypeName;
    }

    public static boolean isWifi(Context context) {
        NetworkInfo networkInfo = getActiveNetworkInfo(context);
        // True for any active Wi-Fi network, whether or not it is connected or available.
        return networkInfo != null ? networkInfo.getType() == ConnectivityManager.TYPE_WIFI : false;
    }

    public static boolean isWifiConnected(Context context) {
        NetworkInfo networkInfo = getActiveNetworkInfo(context);
        return networkInfo != null ? (networkInfo.getType() == ConnectivityManager.TYPE_WIFI && networkInfo
                .isConnected()) : false;
    }

    public static boolean isWifiAvailable(Context context) {
        NetworkInfo networkInfo = getActiveNetworkInfo(context);
        return networkInfo != null ? (networkInfo.getType() == ConnectivityManager.TYPE_WIFI && networkInfo
                .isAvailable()) : false;
    }

    public static boolean isMobile(Context context) {
        NetworkInfo networkInfo = getActiveNetworkInfo(context);
        return networkInfo != null ? networkInfo.getType() == ConnectivityManager.TYPE_MOBILE : false;
    }

    public static NetworkInfo getActiveNetworkInfo(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return manager.getActiveNetworkInfo();
    }

}
