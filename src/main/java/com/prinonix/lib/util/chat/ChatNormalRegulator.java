/*
 * Combines a fixed set of chat strategies into one decision. The constructor registers two level
 * strategies, two interval strategies, one duplicate strategy and one messy strategy. Each
 * outgoing message is shown to every strategy, and every incoming notification is forwarded to all
 * of them. A send passes only if no strategy rejects it, and the bits of the rejecting strategies
 * are returned as a mask.
 */
package com.prinonix.lib.util.chat;

import android.util.Pair;

import com.prinonix.lib.proto.gateway.ChatNotify;
import com.prinonix.lib.proto.gateway.ChatUp;
import com.prinonix.lib.util.TimeIntervalConstants;

import java.util.HashSet;

public class ChatNormalRegulator {
    private static final String TAG = "ChatNormalRegulator";
    /**
     * ChatStrategy as shown does not override equals or hashCode, so the set compares by identity
     * and holds several instances of the same type. Iteration order is not defined.
     */
    private HashSet<ChatStrategy> mStrategySet = new HashSet<>();

    public ChatNormalRegulator() {
        init();
    }

    private void init() {
        // The arguments are the flow count, the period, and a level value.
        register(new ChatLevelFlowStrategy(30, TimeIntervalConstants.Millisecond.FIVE_SECONDS, 8));
        register(new ChatLevelFlowStrategy(15, TimeIntervalConstants.Millisecond.FIVE_SECONDS, 5));

        register(new ChatIntervalFlowStrategy(30, TimeIntervalConstants.Millisecond.FIVE_SECONDS, TimeIntervalConstants.Millisecond.SIX_SECONDS));
        register(new ChatIntervalFlowStrategy(15, TimeIntervalConstants.Millisecond.FIVE_SECONDS, TimeIntervalConstants.Millisecond.THREE_SECONDS));

        register(new ChatDuplicateStrategy(TimeIntervalConstants.Millisecond.TEN_SECONDS));

        register(new ChatMessyStrategy(TimeIntervalConstants.Millisecond.FIVE_SECONDS));
    }

    /**
     * Returns false only for null. It returns true even when the instance is already registered,
     * because the result of add is ignored.
     */
    public boolean register(ChatStrategy strategy) {
        boolean registered = true;
        if (null == strategy) {
            registered = false;
        }
        else {
            mStrategySet.add(strategy);
        }

        return registered;
    }

    public boolean remove(ChatStrategy strategy) {
        boolean removed = true;
        if (null == strategy) {
            removed = false;
        }
        else {
            // Returns whether this exact instance was in the set.
            removed = mStrategySet.remove(strategy);
        }

        return removed;
    }

    public Pair<Boolean, Integer> onSendMessage(ChatUp chat) {
        boolean regulated = true;
        int chatStrategy = ChatStrategy.STRATEGY_NONE;
        // Every strategy is asked, even after one has rejected the message, so stateful strategies
        // still update. For example, the duplicate strategy records a message that another
        // strategy then drops.
        for (ChatStrategy strategy : mStrategySet) {
            if (!strategy.onSendMessage(chat)) {
                regulated = false;
                // If the duplicate strategy (4) and an interval strategy (1) both reject, the
                // result is (false, 5). Two rejecting strategies of the same type set the same bit
                // once.
                chatStrategy |= strategy.strategy;
            }
        }

        return Pair.create(regulated, chatStrategy);
    }

    public void onReceiveMessage(ChatNotify notify) {
        for (ChatStrategy strategy : mStrategySet) {
            strategy.onReceiveMessage(notify);
        }
    }
}
