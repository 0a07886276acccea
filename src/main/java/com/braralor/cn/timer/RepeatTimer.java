/*
 * Runs an action repeatedly on an Android Handler, waiting periodMillis between runs. One tick
 * Runnable does the work: it runs the action, then either posts itself again after the period or
 * removes itself, so a single pending callback drives the whole cycle. The running flag is shared
 * by start, stop and tick, and gates every run. Both constructors reject a non-positive period or
 * a null action before any field is set.
 */
package com.braralor.cn.timer;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import javax.annotation.Nonnegative;
import javax.annotation.Nonnull;

/**
 * Execute the given Runnable at regular intervals on the given Handler.
 */
public final class RepeatTimer {
    private static final String TAG = RepeatTimer.class.getSimpleName();

    /**
     * Shared by all instances, so each HandlerThread made by the second constructor gets a
     * distinct numbered name.
     */
    private static final AtomicInteger threadCounter = new AtomicInteger(0);

    private final long periodMillis;
    private final int maxRuns;
    private final Runnable action;
    private final Handler handler;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            // A tick that fires after stop has cleared the flag runs nothing and does not post
            // itself again.
            if (running.get()) {
                action.run();
                // isValid is true when maxRuns <= 0, so the timer keeps posting without counting.
                // Otherwise runCount rises on each run. With maxRuns 2 the action runs three
                // times: the third increment gives 3 > 2, so the tick is removed instead of posted
                // again.
                if (isValid() || ++runCount <= maxRuns) {
                    handler.postDelayed(this, periodMillis);
                } else {
                    handler.removeCallbacks(this);
                }
            }
        }
    };
    private AtomicBoolean running = new AtomicBoolean(false);
    private int runCount = 0;

    /**
     * Run the action repeatedly, limited by maxRuns.
     * Least run once, and maxRuns <= 0 mean repeat all the time, unfinished.
     * Use a given Handler to run the Runnable.
     */
    public RepeatTimer(@Nonnegative long periodMillis, int maxRuns, @Nonnull Runnable action, @Nonnull Handler handler) {
        if (isValidArgsWithHandler(periodMillis, maxRuns, action, handler)) {
            this.handler = handler;
            this.periodMillis = periodMillis;
            this.maxRuns = maxRuns;
            this.action = action;
        } else {
            throw new IllegalArgumentException(TAG + ", [Timer], !available(" + periodMillis + ", " + maxRuns + ", " + action + ", " + handler + ")");
        }
    }

    /**
     * Run the action repeatedly, limited by maxRuns.
     * Least run once, and maxRuns <= 0 mean repeat all the time, unfinished.
     * Uses the main Looper handler, or else creates a thread with its own Looper.
     */
    public RepeatTimer(@Nonnegative long periodMillis, int maxRuns, @Nonnull Runnable action, boolean mainHandler) {
        // maxRuns is not checked here, so any value is accepted, and values <= 0 mean endless
        // repetition.
        if (isValidArgs(periodMillis, maxRuns, action)) {
            Handler handlerRef;
            if (mainHandler) {
                handlerRef = new Handler(Looper.getMainLooper());
            } else {
                // Each timer built with mainHandler false starts its own HandlerThread, so its
                // action runs off the main thread on that thread's Looper.
                HandlerThread handlerThread = new HandlerThread(TAG + "-thread-" + threadCounter.getAndIncrement());
                handlerThread.start();
                handlerRef = new Handler(handlerThread.getLooper());
            }
            this.handler = handlerRef;
            this.periodMillis = periodMillis;
            this.maxRuns = maxRuns;
            this.action = action;
        } else {
            throw new IllegalArgumentException(TAG + ", [Timer], !available(" + periodMillis + ", " + maxRuns + ", " + action + ")");
        }
    }

    private boolean validateArgs() {
        return isValidArgsWithHandler(periodMillis, maxRuns, action, handler);
    }

    @SuppressWarnings("SimplifiableIfStatement")
    private boolean isValid() {
        return isValidTimer(periodMillis, maxRuns, action, handler);
    }

    @SuppressWarnings({"unused", "SimplifiableIfStatement"})
    private boolean hasValidOther(RepeatTimer other) {
        if (other == null) {
            return false;
        }
        return other.validateArgs();
    }

    @SuppressWarnings({"SimplifiableIfStatement", "unused"})
    private static boolean hasValidOtherStatic(RepeatTimer other) {
        if (other == null) {
            return false;
        }
        return other.isValid();
    }

    private static boolean isValidArgs(long periodMillis, int maxRuns, Runnable action) {
        return periodMillis > 0 && action != null;
    }

    private static boolean isValidArgsWithHandler(long periodMillis, int maxRuns, Runnable action, Handler handler) {
        return periodMillis > 0 && action != null && handler != null;
    }

    @SuppressWarnings("SimplifiableIfStatement")
    private static boolean isValidTimer(long periodMillis, int maxRuns, Runnable action, Handler handler) {
        if (isValidArgsWithHandler(periodMillis, maxRuns, action, handler)) {
            // A timer counts as valid here only when its arguments pass and maxRuns <= 0, meaning
            // it repeats without limit.
            return maxRuns <= 0;
        } else {
            return false;
        }
    }

    /**
     * Begin execution on the Handler, either at once or after one period
     */
    public void start(boolean immediately) {
        // getAndSet makes start idempotent: only the call that flips the flag from false to true
        // schedules anything.
        if (!running.getAndSet(true)) {
            if (immediately) {
                // Called directly, so the first run happens on the caller's thread, and later runs
                // come from the handler's posts.
                tick.run();
            } else {
                handler.postDelayed(tick, periodMillis);
            }
        }
    }

    /**
     * Begin the Runnable immediately
     */
    public void startNow() {
        start(true);
    }

    /**
     * Stop the Runnable tasks
     */
    public void stop() {
        // Only the call that actually clears the flag removes the pending tick, so stopping an
        // idle timer does nothing.
        if (running.getAndSet(false)) {
            handler.removeCallbacks(tick);
        }
    }

    @SuppressWarnings("WeakerAccess")
    public boolean isRunning() {
        return running.get();
    }
}
