package com.braralor.cn.transformer;

import android.annotation.TargetApi;
import android.os.Build;
import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * <p/>
 * Abstract base class for {@link ViewPager.PageTransformer}
 * implementations that want to perform adjacent item animations.
 * <p/>
 * Applies the delegate transformer first, then {@link #transformItem(View, float)}.
 */
public abstract class BasePageTransformer implements ViewPager.PageTransformer {
    public static final float HALF_SCALE = 0.5f;

    /**
     * Default delegate. If it is set to null, only transformItem() applies.
     */
    protected ViewPager.PageTransformer delegate = NudgeScaleXTransformer.INSTANCE;

    @Override
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public void transformPage(View page, float pagePosition) {
        // The delegate runs first, so transformItem() can overwrite properties it sets, such as
        // scaleX.
        if (delegate != null) {
            delegate.transformPage(page, pagePosition);
        }
        transformItem(page, pagePosition);
    }

    /**
     * See {@link ViewPager.PageTransformer}.
     */
    protected abstract void transformItem(View page, float pagePosition);
}
