package com.braralor.cn.timer;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import java.util.Arrays;
import java.util.Collection;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import javax.annotation.Nonnegative;
import javax.annotation.Nonnull;

/**
 * Equivalent to {@link RepeatTimer}, but have multiple stages
 */
public final class StageRunner {
    private static final String TAG = StageRunner.class.getSimpleName();
    private static final AtomicInteger threadCounter = new AtomicInteger(0);
    private final Handler handler;
    private final StageChain stages;
    /**
     * Each tick runs the current stage's action and then posts itself again. Once it stops
     * posting, running stays true, so start() does nothing until reset() or restart().
     */
    private final Runnable tickRunnable = new Runnable() {
        @Override
        public void run() {
            synchronized (StageRunner.this) {
                if (running.get()) {
                    current.stage.action.run();
                    // keep repeating the current stage, or move on to the next one if there is any
                    if (current.stage.isFinite() || ++runCount <= current.stage.repeatCount || advanceStage()) {
                        handler.removeCallbacks(this);
                        handler.postDelayed(this, current.stage.delayMillis);
                    }
                }
            }
        }
    };
    private StageChain current = null;
    private int runCount = 0;
    private AtomicBoolean running = new AtomicBoolean(false);

    /**
     * Equivalent to {@link RepeatTimer}, but have multiple stages.
     *
     * @param stageChain the desired {@link Stage}
     * @param handler    the given handler for running the {@link Stage}'s Runnable
     */
    public StageRunner(@Nonnull StageChain stageChain, @Nonnull Handler handler) {
        this.handler = handler;
        this.stages = stageChain;
        // handler must be assigned before this call, since resetState() removes callbacks from it.
        resetState();
    }

    /**
     * Equivalent to {@link RepeatTimer}, but have multiple stages.
     *
     * @param stageChain  the desired {@link Stage}
     * @param mainHandler {@code true} if using the main Looper,
     *                    or {@code false} to create a new thread with its own Looper.
     */
    public StageRunner(@Nonnull StageChain stageChain, boolean mainHandler) {
        Handler handlerRef;
        if (mainHandler) {
            handlerRef = new Handler(Looper.getMainLooper());
        } else {
            // Each such runner starts its own thread; the counter keeps the thread names distinct.
            HandlerThread handlerThread = new HandlerThread(TAG + "-thread-" + threadCounter.getAndIncrement());
            handlerThread.start();
            handlerRef = new Handler(handlerThread.getLooper());
        }
        this.handler = handlerRef;
        this.stages = stageChain;
        resetState();
    }

    /**
     * Equivalent to {@link RepeatTimer}, but have multiple stages.
     * It uses the main Looper.
     *
     * @param stageChain the desired {@link Stage}
     */
    public StageRunner(@Nonnull StageChain stageChain) {
        this(stageChain, true);
    }

    /**
     * Start to run the Runnables
     */
    public synchronized void start() {
        if (!running.get()) {
            running.set(true);
            // The first tick runs synchronously on the caller's thread; later ticks run on the
            // handler's Looper.
            tickRunnable.run();
        }
    }

    /**
     * Reset the stages
     */
    public synchronized void reset() {
        resetState();
    }

    /**
     * Reset the stages and start to run them
     */
    public void restart() {
        reset();
        start();
    }

    /**
     * If have next stage, it will change {@link #current} to the next
     */
    private boolean advanceStage() {
        if (current.next != null) {
            setStage(current.next);
            return true;
        }
        return false;
    }

    /**
     * Stops running and goes back to the first stage.
     */
    private void resetState() {
        running.set(false);
        // Drops any pending tick so the old schedule cannot continue after the reset.
        handler.removeCallbacks(tickRunnable);
        setStage(stages);
    }

    private void setStage(StageChain stageChain) {
        this.current = stageChain;
        // runCount only counts ticks within the current stage, so it starts again at each stage
        // switch.
        this.runCount = 0;
    }

    @SuppressWarnings("WeakerAccess")
    public static final class StageChain {
        private Stage stage = null;
        private StageChain next = null;

        /**
         * Creates a node holding the given stage and its following node
         */
        private StageChain(@Nonnull Stage stage, StageChain next) {
            this.stage = stage;
            this.next = next;
        }

        private StageChain tail = null;

        private StageChain() {
        }

        public static StageChain create() {
            return new StageChain();
        }

        /**
         * Use the given parameters to create a stage and add it to the list
         */
        public void addStage(@Nonnegative int delayMillis, int repeatCount, @Nonnull Runnable action, boolean loop) {
            addStage(new Stage(delayMillis, repeatCount, action), loop);
        }

        /**
         * Add a given Stage to the list
         */
        public void addStage(@Nonnull Stage stage, boolean loop) {
            // The first call fills the head in place; later calls append after tail. With loop,
            // the new node points back to the head so the chain cycles; a later append replaces
            // that link.
            if (this.stage == null) {
                this.stage = stage;
                this.tail = this;
                this.next = loop ? this : null;
            } else {
                tail.next = new StageChain(stage, loop ? this : null);
                tail = tail.next;
            }
        }

        public void addStages(@Nonnull Stage[] stages, boolean loop) {
            addStages(Arrays.asList(stages), loop);
        }

        public void addStages(@Nonnull Collection<Stage> stages, boolean loop) {
            final int lastNumber = stages.size();
            int number = 0;
            for (Stage stage : stages) {
                // Only the last stage gets the loop flag, so the whole batch is appended before
                // the chain closes on the head.
                addStage(stage, lastNumber == ++number && loop);
            }
        }

        public void clear() {
            // Clears each node from the head on. In a looped chain the walk stops on reaching the
            // head again, because its next was already cleared.
            StageChain chain = this;
            while (chain != null) {
                StageChain tmp = chain.next;
                chain.stage = null;
                chain.tail = null;
                chain.next = null;
                chain = tmp;
            }
        }
    }

    @SuppressWarnings("WeakerAccess")
    public static final class Stage {
        public final int delayMillis;
        public final int repeatCount;
        public final Runnable action;

        public Stage(@Nonnegative int delayMillis, int repeatCount, @Nonnull Runnable action) {
            if (isAvailable(delayMillis, repeatCount, action)) {
                this.delayMillis = delayMillis;
                this.repeatCount = repeatCount;
                this.action = action;
            } else {
                throw new IllegalArgumentException(TAG + ", [Stage], !available(" + delayMillis + ", " + repeatCount + ", " + action + ")");
            }
        }

        private boolean isValid() {
            return isAvailable(delayMillis, repeatCount, action);
        }

        /**
         * True for repeatCount <= 0, which the runner treats as repeating endlessly.
         */
        private boolean isFinite() {
            return isFiniteAvailable(delayMillis, repeatCount, action);
        }

        @SuppressWarnings("unused")
        private boolean isOtherValid(Stage other) {
            return other != null && other.isValid();
        }

        @SuppressWarnings("SimplifiableIfStatement")
        private static boolean isOtherFinite(Stage other) {
            if (other == null) {
                return false;
            }
            return other.isFinite();
        }

        private static boolean isAvailable(int delayMillis, int repeatCount, Runnable action) {
            return delayMillis > 0 && action != null;
        }

        private static boolean isFiniteAvailable(int delayMillis, int repeatCount, Runnable action) {
            return isAvailable(delayMillis, repeatCount, action) && repeatCount <= 0;
        }
    }
}
