/*
 * Limits sends to one per mInterval milliseconds, but only while the incoming-flow check in
 * ChatFlowStrategy marks the stream busy. When the stream is idle, every send is accepted and the
 * send timer is left alone.
 */
package com.prinonix.lib.util.chat;

import android.os.SystemClock;

import com.prinonix.lib.proto.gateway.ChatNotify;
import com.prinonix.lib.proto.gateway.ChatUp;
import com.prinonix.lib.sdk.util.LogUtil;

/**
 * <p/>
 * When the server received a big chat flow, and AVAILABLE, then send chat message every XX Seconds.
 *
 */
public class ChatIntervalFlowStrategy extends ChatFlowStrategy {
    private static final String TAG = "ChatIntervalFlowStrategy";
    private final long mInterval;
    /**
     * Time of the last accepted send while busy. Zero means no busy send has happened yet. It is
     * not reset on going idle, so the gap is measured across idle phases.
     */
    private long mSendElapsedTime = 0;
    public ChatIntervalFlowStrategy(int flow, long period, long interval) {
        super(ChatStrategy.STRATEGY_INTERVAL, flow, period);
        mInterval = interval;
    }

    @Override
    public void onReceiveMessage(ChatNotify notify) {
        // Delegates to the base class so that mAvailable tracks incoming traffic.
        super.onReceiveMessage(notify);
    }

    @Override
    public boolean onSendMessage(ChatUp chatUp) {
        boolean regulated = true;
        LogUtil.d(TAG, " [onSendMessage] mAvailable: " + mAvailable.get());
        if (mAvailable.get()) {
            final long current = SystemClock.elapsedRealtime();
            LogUtil.d(TAG, " [onSendMessage] current: " + current + ", mSendElapsedTime: " + mSendElapsedTime);
            // The first busy send is accepted and starts the timer.
            if (0 == mSendElapsedTime) {
                LogUtil.d(TAG, " [onSendMessage] mSendElapsedTime, the first time ...");
                mSendElapsedTime = current;
            }
            else if (current - mSendElapsedTime < mInterval) {
                regulated = false;
            }
            else {
                mSendElapsedTime = current;
            }
        }

        return regulated;
    }
}
