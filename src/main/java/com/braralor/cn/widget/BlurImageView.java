/*
 * Loads an image from a URI, runs it through a GPUImage saturation filter and shows the result,
 * falling back to a fixed placeholder drawable on any failure. setImageURI starts the asynchronous
 * load; its callback passes the bitmap to setWithBitmap, which filters it. Both the filtered
 * bitmap and the placeholder are applied through ThreadUtils.runOnMainThread, so these paths can
 * finish from a callback thread.
 */
package com.braralor.cn.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v7.widget.AppCompatImageView;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.braralor.cn.R;
import com.braralor.cn.util.ThreadUtils;
import lib.support.image.BitmapCallback;
import lib.support.image.ImageLoader;
import jp.co.cyberagent.android.gpuimage.GPUImage;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSaturationFilter;

public class BlurImageView extends AppCompatImageView {


    public BlurImageView(Context context) {
        super(context);
    }

    public BlurImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BlurImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setImageURI(Uri uri) {
        // A null or empty URI skips loading and shows the placeholder.
        if (uri == null || TextUtils.isEmpty(uri.toString())) {
            showFallback();
        }else {
            ImageLoader.with(getContext()).load(uri.toString())
                    .override(-1, -1).into(new BitmapCallback() {
                @Override
                public void onBitmapLoaded(Bitmap result) {
                    if (result == null) {
                        showFallback();
                        return;
                    }
                    Bitmap copyBm = Bitmap.createBitmap(result);
                    setWithBitmap(copyBm);
                }

                @Override
                public void onLoadFailed(Throwable t) {
                    showFallback();
                }
            });
        }
    }

    /**
     * Recycles sourceBitmap after filtering, so callers must not use that bitmap again. A filter
     * exception shows the placeholder instead, and only the filtered result is posted to the main
     * thread.
     */
    public void setWithBitmap(Bitmap sourceBitmap) {
        Bitmap resultBm = null;
        try {
            GPUImage gpuImage = new GPUImage(getContext());
            gpuImage.setFilter(new GPUImageSaturationFilter(1.0f));
            gpuImage.setImage(sourceBitmap);
            resultBm = gpuImage.getBitmapWithFilterApplied();
            sourceBitmap.recycle();
        } catch (Exception e) {
            showFallback();
            return;
        }
        final Bitmap filtered = resultBm;
        ThreadUtils.runOnMainThread(() -> setBitmapSafe(filtered));
    }

    final void setBitmapSafe(Bitmap result) {
        setImageBitmap(result);
    }

    private void showFallback() {
        ThreadUtils.runOnMainThread(() -> showFinishedPlaceholder());
    }

    final void showFinishedPlaceholder() {
        setImageResource(R.mipmap.pic_live_finished);
    }

}
