/*
 * Runnable that carries one bitmap and its banner to ThreadUtils.runOnIoThread. When run, it
 * passes them back to the BannerLoadCallback that created it, which forwards them to the
 * presenter's saveBitmap.
 */
package com.braralor.cn.ui.splash;

import android.graphics.Bitmap;

import com.braralor.cn.models.banner.Banner;

final class SaveBitmapTask implements Runnable {
    private final BannerLoadCallback callback;
    private final Bitmap bitmap;
    private final Banner banner;

    private SaveBitmapTask(BannerLoadCallback callback, Bitmap bitmap, Banner banner) {
        this.callback = callback;
        this.bitmap = bitmap;
        this.banner = banner;
    }

    public static Runnable create(BannerLoadCallback callback, Bitmap bitmap, Banner banner) {
        return new SaveBitmapTask(callback, bitmap, banner);
    }

    @Override
    public void run() {
        callback.saveToCache(bitmap, banner);
    }

}
