package com.braralor.cn.transformer;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * <p/>
 * {@link ViewPager.PageTransformer} implementation that does nothing but apply a slight
 * horizontal scale.
 * <p/>
 * For filling out transform interfaces and ignoring logic
 */
public class NudgeScaleXTransformer implements ViewPager.PageTransformer {
    /**
     * Stateless, so one shared instance can serve as every default delegate.
     */
    public static final ViewPager.PageTransformer INSTANCE = new NudgeScaleXTransformer();

    @Override
    public void transformPage(View page, float pagePosition) {
        // Same scale at every position; ScalePageTransformer overwrites scaleX afterwards.
        page.setScaleX(0.999f);
    }
}
