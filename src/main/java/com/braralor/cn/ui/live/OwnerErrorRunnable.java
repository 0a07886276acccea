/*
 * Wraps a call to the given ShareResultListener's handleError in a Runnable, carrying the
 * throwable so it can be reported later.
 */
package com.braralor.cn.ui.live;

final class OwnerErrorRunnable implements Runnable {
    private final LiveActivity.ShareResultListener owner;

    /**
     * Captured at creation and passed unchanged to handleError when run.
     */
    private final Throwable error;

    private OwnerErrorRunnable(LiveActivity.ShareResultListener owner, Throwable error) {
        this.owner = owner;
        this.error = error;
    }

    public static Runnable create(LiveActivity.ShareResultListener owner, Throwable error) {
        return new OwnerErrorRunnable(owner, error);
    }

    private static Runnable createHidden(LiveActivity.ShareResultListener owner, Throwable error) {
        return new OwnerErrorRunnable(owner, error);
    }

    @Override
    public void run() {
        owner.handleError(error);
    }
}
