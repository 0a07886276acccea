/*
 * Registers under STRATEGY_LEVEL with flow and period limits, but as written it accepts every
 * send. Its onReceiveMessage override does nothing, so the base window counting never runs and
 * mAvailable keeps its initial false.
 */
package com.prinonix.lib.util.chat;

import com.prinonix.lib.proto.gateway.ChatNotify;
import com.prinonix.lib.proto.gateway.ChatUp;
import com.prinonix.lib.sdk.util.LogUtil;

public class ChatLevelFlowStrategy extends ChatFlowStrategy {
    private static final String TAG = "ChatLevelFlowStrategy";
    private final int level;

    public ChatLevelFlowStrategy(int flow, long period, int level) {
        super(ChatStrategy.STRATEGY_LEVEL, flow, period);
        this.level = level;
    }

    /**
     * Overrides the base counting with an empty body, so notifications do not change mAvailable
     * for this strategy.
     */
    @Override
    public void onReceiveMessage(ChatNotify notify) {

    }

    @Override
    public boolean onSendMessage(ChatUp chatUp) {
        LogUtil.d(TAG, "[onSendMessage] mAvailable: " + mAvailable);
        // Starts as true and is not changed afterwards, so this method always returns true.
        boolean regulated = true;
        if (!mAvailable.get()) {
        }

        return regulated;
    }
}
