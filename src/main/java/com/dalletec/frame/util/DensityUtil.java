package com.dalletec.frame.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.res.Resources;
import android.net.Uri;

import java.io.File;

/**
 * dp/px conversion, screen and status bar metrics, and a few app facts.
 */
public final class DensityUtil {
    /** Status bar height in dp used when the system does not report one. */
    private static final float DEFAULT_STATUS_BAR_DP = 25f;

    private DensityUtil() {
    }

    /** dp to px with the system density, rounded to the nearest pixel. */
    public static int dp2px(float dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    public static int getScreenHeight() {
        return Resources.getSystem().getDisplayMetrics().heightPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static int getStatusBarHeight(Context context) {
        return getStatusBarHeight(context, true);
    }

    /**
     * The system's status_bar_height. When the system has none, withDefault gives 25dp, otherwise
     * 0.
     */
    public static int getStatusBarHeight(Context context, boolean withDefault) {
        Resources resources = context.getResources();
        int id = resources.getIdentifier("status_bar_height", "dimen", "android");
        if (id > 0) {
            return resources.getDimensionPixelSize(id);
        }
        return withDefault ? dp2px(DEFAULT_STATUS_BAR_DP) : 0;
    }

    public static String getAppName(Context context) {
        ApplicationInfo info = context.getApplicationInfo();
        return String.valueOf(context.getPackageManager().getApplicationLabel(info));
    }

    /** Asks the media scanner to add the file to the gallery. */
    public static void notifyGallery(Context context, File file) {
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
    }
}
