/*
 * Runnable that calls showFinishedPlaceholder on the captured BlurImageView when run, so the call
 * can be posted for later.
 */
package com.braralor.cn.widget;

final class BlurTask implements Runnable {
    private final BlurImageView view;

    private BlurTask( BlurImageView view) {
        this.view = view;
    }

    @Override
    public void run() {
        view.showFinishedPlaceholder();
    }

    public static Runnable create( BlurImageView view) {
        return new BlurTask(view);
    }
}
