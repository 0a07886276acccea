/*
 * Forwards each ValueAnimator frame, with the animator itself, to onSwitchAnimationUpdate on the
 * PageSwitchLayout captured at creation, so the layout can read the current value.
 */
package com.braralor.cn.widget;

import android.animation.ValueAnimator;

final class PageSwitchUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    private final PageSwitchLayout layout;

    private PageSwitchUpdateListener( PageSwitchLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onAnimationUpdate( ValueAnimator animator) {
        layout.onSwitchAnimationUpdate(animator);
    }

    public static ValueAnimator.AnimatorUpdateListener create( PageSwitchLayout layout) {
        return new PageSwitchUpdateListener(layout);
    }
}
