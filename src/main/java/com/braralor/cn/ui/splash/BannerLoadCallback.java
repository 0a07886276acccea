/*
 * Connects an image fetch to the disk cache. When a banner's bitmap arrives, a SaveBitmapTask is
 * queued that calls saveToCache, and the presenter then stores the bitmap under the banner's
 * resource.
 */
package com.braralor.cn.ui.splash;

import android.graphics.Bitmap;

import com.braralor.cn.models.banner.Banner;
import com.braralor.cn.util.ThreadUtils;
import lib.support.image.BitmapCallback;

class BannerLoadCallback implements BitmapCallback {

    final Banner banner;
    final SplashPresenter presenter;

    BannerLoadCallback(SplashPresenter presenter, Banner banner) {
        this.presenter = presenter;
        this.banner = banner;
    }

    final void saveToCache(Bitmap bitmap, Banner banner) {
        presenter.saveBitmap(bitmap, banner.resource);
    }

    @Override
    public void onBitmapLoaded(Bitmap bitmap) {
        // The bitmap and banner are captured in the task so the write goes through
        // ThreadUtils.runOnIoThread rather than running inside this callback.
        ThreadUtils.runOnIoThread(SaveBitmapTask.create(this, bitmap, banner));
    }

    @Override
    public void onLoadFailed(Throwable throwable) {

    }
}
