/*
 * Lets a Runnable act as an RxJava onNext action. The emitted Integer is ignored, and the runnable
 * runs on the emitting thread through ThreadUtils.runTask.
 */
package com.braralor.cn.util;

import rx.functions.Action1;

final class RunnableAction implements Action1<Integer> {

    private final Runnable runnable;

    private RunnableAction(Runnable runnable) {
        this.runnable = runnable;
    }

    public static Action1<Integer> create(Runnable runnable) {
        return new RunnableAction(runnable);
    }

    @Override
    public void call(Integer ignored) {
        ThreadUtils.runTask(runnable, ignored);
    }
}
