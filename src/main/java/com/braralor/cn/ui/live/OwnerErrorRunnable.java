package com.braralor.cn.ui.live;

/**
 * Keeps the error given at creation and passes it to owner.handleError() on run, null included.
 */
final class OwnerErrorRunnable implements Runnable {
    private final LiveActivity$7 owner;

    private final Throwable error;

    private OwnerErrorRunnable(LiveActivity$7 owner, Throwable error) {
        this.owner = owner;
        this.error = error;
    }

    public static Runnable create(LiveActivity$7 owner, Throwable error) {
        return new OwnerErrorRunnable(owner, error);
    }

    private static Runnable createHidden(LiveActivity$7 owner, Throwable error) {
        return new OwnerErrorRunnable(owner, error);
    }

    @Override
    public void run() {
        owner.handleError(error);
    }
}
