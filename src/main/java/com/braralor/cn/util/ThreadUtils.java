/*
 * Thread helpers built on HandlerUtils: main-thread checks and dispatch, an RxJava timer, and a
 * fire-and-forget run on the io scheduler.
 */
package com.braralor.cn.util;

import android.os.Looper;

import com.braberex.socket.control.HandlerUtils;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.schedulers.Schedulers;

public class ThreadUtils extends HandlerUtils {

    /**
     * On the main thread the runnable runs at once and synchronously; from any other thread it is
     * queued with post.
     */
    public static void runOnMainThread(Runnable runnable) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            post(runnable);
        } else {
            runnable.run();
        }
    }

    public static Observable<Long> delay(long millis) {
        // Emits a single 0L after millis on RxJava's computation scheduler, unless the caller
        // switches schedulers.
        return Observable.timer(millis, TimeUnit.MILLISECONDS);
    }

    public static void assertMainThread() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new RuntimeException("Assertion failed: must be in main thread.");
        }
    }

    public static void runOnIoThread(Runnable runnable) {
        // The single item 1 only triggers the runnable on an io thread. An exception thrown by the
        // runnable reaches StackTraceAction and is printed, not rethrown.
        Observable.just(1)
                .observeOn(Schedulers.io())
                .subscribe(RunnableAction.create(runnable), StackTraceAction.getInstance());
    }

    static void runTask(Runnable task, Integer ignored) {
        task.run();
    }
}
