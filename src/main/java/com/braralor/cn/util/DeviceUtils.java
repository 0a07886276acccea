package com.braralor.cn.util;

import android.content.Context;
import android.provider.Settings;

import com.cymevio.base.AppCache;
import com.prinonix.lib.util.DigestUtil;

import java.io.File;

/**
 * Device facts the app sends or stores by: its cache directory, ANDROID_ID, and the hash the
 * task API signs a device id with.
 */
public final class DeviceUtils {

    private DeviceUtils() {
    }

    /**
     * The external cache directory when there is one, else the internal one.
     */
    public static String getCachePath() {
        Context context = AppCache.getContext();
        File dir = context.getExternalCacheDir();
        if (dir == null) {
            dir = context.getCacheDir();
        }
        return dir.getAbsolutePath();
    }

    public static String getAndroidId() {
        String id = Settings.Secure.getString(AppCache.getContext().getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    /**
     * MD5 of the text as lower-case hex.
     */
    public static String getStringHash(String text) {
        return DigestUtil.getMD5(text);
    }
}
