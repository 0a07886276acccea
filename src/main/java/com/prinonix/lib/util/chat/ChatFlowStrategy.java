/*
 * Sets a shared busy/idle flag, mAvailable, from the rate of incoming chat notifications, for
 * subclasses to read when they decide on sends. Each notification is counted in a window of
 * mPeriod milliseconds that starts at the first notification. Inside the window, going above mFlow
 * marks the stream busy. The first notification after the window has run out closes it: a low
 * count marks the stream idle, then the count and the window start are reset.
 */
package com.prinonix.lib.util.chat;

import android.os.SystemClock;

import com.prinonix.lib.proto.gateway.ChatNotify;
import com.prinonix.lib.sdk.util.LogUtil;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

public abstract class ChatFlowStrategy extends ChatStrategy {
    private static final String TAG = "ChatFlowStrategy";
    /**
     * True means busy. Subclasses read it in onSendMessage, and only onReceiveMessage here sets
     * it.
     */
    protected AtomicBoolean mAvailable = new AtomicBoolean(false);
    private final int mFlow;
    private final long mPeriod;
    private AtomicInteger mReceiveFlowStat = new AtomicInteger(0);
    private AtomicLong mReceiveElapsedTime = new AtomicLong(0);

    public ChatFlowStrategy(int strategy, int flow, long period) {
        super(strategy);
        mFlow = flow;
        mPeriod = period;
    }

    @Override
    public void onReceiveMessage(ChatNotify notify) {
        final long current = SystemClock.elapsedRealtime();
        // The count goes up before any window check, so the notification that closes a window is
        // counted in that old window, and the new window starts at zero.
        mReceiveFlowStat.getAndIncrement();

        LogUtil.d(TAG, " [onReceiveMessage] mAvailable: " + mAvailable.get() +
                ", current: " + current + ", mReceiveFlowStat: " + mReceiveFlowStat.get() + ", mReceiveElapsedTime: " + mReceiveElapsedTime.get());
        // Zero means no notification has arrived yet, so the first one only opens a window.
        if (0 == mReceiveElapsedTime.get()) {
            mReceiveElapsedTime.set(current);
            LogUtil.d(TAG, " [onReceiveMessage], the first time ...");
        }
        else {
            // reset the stat
            if (current - mReceiveElapsedTime.get() > mPeriod) {
                // With mFlow 30, a closing count of 20 switches busy to idle. A closing count of
                // 30 or more keeps the stream busy.
                if (mAvailable.get() && mReceiveFlowStat.get() < mFlow) {
                    mAvailable.set(false);
                    LogUtil.d(TAG, "[onReceiveMessage] busy ---> idle ...");
                }
                LogUtil.d(TAG, "[onReceiveMessage] reset stat ...");

                mReceiveFlowStat.set(0);
                mReceiveElapsedTime.set(current);
            }
            else {
                // The count must go strictly above mFlow. With mFlow 30, the 31st notification
                // inside the window switches the stream to busy.
                if (!mAvailable.get() && mReceiveFlowStat.get() > mFlow) {
                    LogUtil.d(TAG, "[onReceiveMessage] idle ---> busy ...");
                    mAvailable.set(true);
                }
            }
        }
    }
}
