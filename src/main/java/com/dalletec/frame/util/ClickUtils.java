package com.dalletec.frame.util;

import android.os.SystemClock;
import android.view.View;

import com.jakewharton.rxbinding.view.RxView;

import java.util.concurrent.TimeUnit;

import rx.Subscription;
import rx.functions.Action1;

/**
 * Drops repeated taps. A click is allowed when at least {@link #MIN_INTERVAL_MS} passed since the
 * last allowed click; an allowed click starts the interval again, a dropped one does not. The end
 * of a long press counts as a click, so the tap the release may produce is dropped.
 */
public final class ClickUtils {
    public static final long MIN_INTERVAL_MS = 500L;

    private static long lastClickTime = -MIN_INTERVAL_MS;

    private ClickUtils() {
    }

    public static synchronized boolean isClickable() {
        long now = SystemClock.elapsedRealtime();
        if (now - lastClickTime < MIN_INTERVAL_MS) {
            return false;
        }
        lastClickTime = now;
        return true;
    }

    /** A long press ended: the interval starts now. */
    public static synchronized void onPressEnd() {
        lastClickTime = SystemClock.elapsedRealtime();
    }

    /** Runs action on the view's clicks, at most once per {@link #MIN_INTERVAL_MS}. */
    public static Subscription setOnClick(View view, Action1<? super Void> action) {
        return RxView.clicks(view).throttleFirst(MIN_INTERVAL_MS, TimeUnit.MILLISECONDS).subscribe(action);
    }
}
