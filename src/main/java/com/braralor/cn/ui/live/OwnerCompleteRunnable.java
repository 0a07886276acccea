/*
 * Wraps a call to the given ShareResultListener's handleComplete in a Runnable, so the completion
 * can be handed to anything that runs Runnables.
 */
package com.braralor.cn.ui.live;

final class OwnerCompleteRunnable implements Runnable {
    private final LiveActivity.ShareResultListener owner;

    private OwnerCompleteRunnable(LiveActivity.ShareResultListener owner) {
        this.owner = owner;
    }

    public static Runnable create(LiveActivity.ShareResultListener owner) {
        return new OwnerCompleteRunnable(owner);
    }

    private static Runnable createHidden(LiveActivity.ShareResultListener owner) {
        return new OwnerCompleteRunnable(owner);
    }

    @Override
    public void run() {
        owner.handleComplete();
    }
}
