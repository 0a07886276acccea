/*
 * Wraps a call to the given ShareResultListener's handleSuccess in a Runnable, so the success can
 * be handed to anything that runs Runnables.
 */
package com.braralor.cn.ui.live;

final class OwnerSuccessRunnable implements Runnable {
    private final LiveActivity.ShareResultListener owner;

    private OwnerSuccessRunnable(LiveActivity.ShareResultListener owner) {
        this.owner = owner;
    }

    public static Runnable create(LiveActivity.ShareResultListener owner) {
        return new OwnerSuccessRunnable(owner);
    }

    private static Runnable createHidden(LiveActivity.ShareResultListener owner) {
        return new OwnerSuccessRunnable(owner);
    }

    @Override
    public void run() {
        owner.handleSuccess();
    }
}
