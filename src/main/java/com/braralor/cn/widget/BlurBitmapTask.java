package com.braralor.cn.widget;

import android.graphics.Bitmap;

/**
 * Captures the view and bitmap so setBitmapSafe can be posted and run later with that bitmap.
 */
final class BlurBitmapTask implements Runnable {
    private final BlurImageView view;
    private final Bitmap bitmap;

    private BlurBitmapTask( BlurImageView view,  Bitmap bitmap) {
        this.view = view;
        this.bitmap = bitmap;
    }

    @Override
    public void run() {
        view.setBitmapSafe(bitmap);
    }

    public static Runnable create( BlurImageView view,  Bitmap bitmap) {
        return new BlurBitmapTask(view, bitmap);
    }
}
