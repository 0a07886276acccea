/*
 * Base class for chat send filters. Each strategy is tagged with one bit flag, so the flags of
 * several rejecting strategies can be ORed into a single mask. The constructor accepts only the
 * five single-bit flags listed in the static set.
 */
package com.prinonix.lib.util.chat;

import com.prinonix.lib.proto.gateway.ChatNotify;
import com.prinonix.lib.proto.gateway.ChatUp;

import java.util.HashSet;

public abstract class ChatStrategy {
    protected static final int STRATEGY_NONE = 0;

    /**
     * Each flag is a distinct power of two, so a mask can be tested for each flag on its own.
     */
    public static final int STRATEGY_INTERVAL = 1 << 0;

    public static final int STRATEGY_LEVEL = 1 << 1;

    public static final int STRATEGY_DUPLICATE = 1 << 2;

    public static final int STRATEGY_MESSY = 1 << 3;

    public static final int STRATEGY_ZAN = 1 << 4;

    public final int strategy;
    private static final String TAG = "ChatStrategy";

    // 0 is reserve for STRATEGY_NONE
    private static HashSet<Integer> mStrategySet = new HashSet<>();

    static {
        mStrategySet.add(ChatStrategy.STRATEGY_LEVEL);
        mStrategySet.add(ChatStrategy.STRATEGY_INTERVAL);
        mStrategySet.add(ChatStrategy.STRATEGY_DUPLICATE);
        mStrategySet.add(ChatStrategy.STRATEGY_MESSY);
        mStrategySet.add(ChatStrategy.STRATEGY_ZAN);
    }


    /**
     * Throws IllegalArgumentException for any value other than the five flags, including 0 and
     * combined masks.
     */
    public ChatStrategy(int strategy) {
        if (!mStrategySet.contains(strategy)) {
            throw new IllegalArgumentException("Bad strategy!");
        }
        this.strategy = strategy;
    }

    public abstract void onReceiveMessage(ChatNotify notify);
    /**
     * Returns true to let the message through and false to drop it. It may update the strategy's
     * own timing state either way.
     */
    public abstract boolean onSendMessage(ChatUp chat);
}
