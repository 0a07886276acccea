package com.braralor.cn.channel;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.cymevio.base.AppCache;

/**
 * The distribution channel of this build, read from the application's meta-data.
 */
public final class ChannelConfig {
    private static final String META_CHANNEL = "UMENG_CHANNEL";

    private ChannelConfig() {
    }

    /**
     * Returns null when the manifest names no channel.
     */
    public static String getDefaultChannel() {
        Context context = AppCache.getContext();
        if (context == null) {
            return null;
        }
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle metaData = info.metaData;
            if (metaData == null) {
                return null;
            }
            Object channel = metaData.get(META_CHANNEL);
            return channel == null ? null : String.valueOf(channel);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
