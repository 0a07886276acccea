/*
 * Adapts the CircleProgress dismiss callback to CountdownView: each dismiss event passes its
 * dismissed flag straight to hideView on the view captured at creation.
 */
package com.braralor.cn.widget;

import com.cymevio.base.widget.CircleProgress;

final class CountdownDismissListener implements CircleProgress.DismissListener {
    private final CountdownView countdownView;

    private CountdownDismissListener(CountdownView countdownView) {
        this.countdownView = countdownView;
    }

    @Override
    public void dismiss(boolean dismissed) {
        countdownView.hideView(dismissed);
    }

    public static com.cymevio.base.widget.CircleProgress.DismissListener create(CountdownView countdownView) {
        return new CountdownDismissListener(countdownView);
    }
}
