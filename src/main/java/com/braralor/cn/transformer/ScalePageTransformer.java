package com.braralor.cn.transformer;

import android.annotation.TargetApi;
import android.os.Build;
import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * <p/>
 * Scale the pages by their scroll position.
 * The page at position 0 keeps its full size, and pages shrink towards
 * {@link #minScale} (default = {@link #DEFAULT_MIN_SCALE}) as they move to
 * position -1 or 1. Pages further away stay at {@link #minScale}.
 */
public class ScalePageTransformer extends BasePageTransformer {
    private static final float DEFAULT_MIN_SCALE = 0.8f;

    private float minScale = DEFAULT_MIN_SCALE;

    public ScalePageTransformer() {
    }

    public ScalePageTransformer(float minScale, ViewPager.PageTransformer delegate) {
        this.minScale = minScale;
        this.delegate = delegate;
    }

    public ScalePageTransformer(float minScale) {
        this(minScale, NudgeScaleXTransformer.INSTANCE);
    }

    public ScalePageTransformer(ViewPager.PageTransformer delegate) {
        this(DEFAULT_MIN_SCALE, delegate);
    }

    @Override
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public void transformItem(View page, float position) {
        int pageWidth = page.getWidth();
        // Integer division, so pivots round down to whole pixels.
        page.setPivotY(page.getHeight() / 2);
        page.setPivotX(pageWidth / 2);
        if (position < -1) { // [-Infinity,-1)
            // This page is way off-screen to the left.
            page.setScaleX(minScale);
            page.setScaleY(minScale);
            // Pivot on the right edge, the same value as at position -1.
            page.setPivotX(pageWidth);
        } else if (position <= 1) { // [-1,1]
            // Modify the default slide transition to shrink the page as well
            if (position < 0) {
                // Linear from minScale at -1 up to 1 at 0. With minScale 0.8 and position -0.5,
                // the scale is 0.9 and pivotX sits at 0.75 of the width.
                float scaleFactor = (1 + position) * (1 - minScale) + minScale;
                page.setScaleX(scaleFactor);
                page.setScaleY(scaleFactor);
                page.setPivotX(pageWidth * (-position * HALF_SCALE + HALF_SCALE));
            } else {
                // Mirror of the left side: position 0.5 gives scale 0.9 and pivotX at 0.25 of the
                // width.
                float scaleFactor = (1 - position) * (1 - minScale) + minScale;
                page.setScaleX(scaleFactor);
                page.setScaleY(scaleFactor);
                page.setPivotX(pageWidth * (HALF_SCALE * (1 - position)));
            }
        } else {
            // Pivot on the left edge, the same value as at position 1.
            page.setPivotX(0);
            page.setScaleX(minScale);
            page.setScaleY(minScale);
        }
    }
}
