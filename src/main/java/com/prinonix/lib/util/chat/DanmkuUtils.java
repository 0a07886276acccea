/*
 * Helpers for chat display. One logs which strategy bits are set in a mask such as the one
 * ChatNormalRegulator.onSendMessage returns. The other picks a random text color from a list.
 */
package com.prinonix.lib.util.chat;

import android.graphics.Color;

import com.prinonix.lib.sdk.util.LogUtil;
import com.prinonix.lib.util.FlagUtils;

import java.util.List;

public class DanmkuUtils {
    private static final String TAG = DanmkuUtils.class.getSimpleName();
    /**
     * Checks four of the flags, one by one, against the mask. STRATEGY_ZAN is not checked, so it
     * produces no log line.
     */
    public static void handleChatStrategy(int strategy) {
        LogUtil.d(", [handleChatStrategy], strategy: " + Integer.toBinaryString(strategy));

        if (FlagUtils.hasFlag(strategy, ChatStrategy.STRATEGY_INTERVAL)) {
            LogUtil.d(TAG, ", [handleChatStrategy], ChatStrategy.STRATEGY_INTERVAL...");
        }

        if (FlagUtils.hasFlag(strategy, ChatStrategy.STRATEGY_LEVEL)) {
            LogUtil.d(TAG, ", [handleChatStrategy], ChatStrategy.STRATEGY_LEVEL...");
        }

        if (FlagUtils.hasFlag(strategy, ChatStrategy.STRATEGY_DUPLICATE)) {
            LogUtil.d(TAG, ", [handleChatStrategy], ChatStrategy.STRATEGY_DUPLICATE...");
        }

        if (FlagUtils.hasFlag(strategy, ChatStrategy.STRATEGY_MESSY)) {
            LogUtil.d(TAG, ", [handleChatStrategy], ChatStrategy.STRATEGY_MESSY...");
        }
    }

    /**
     * A null or empty list gives Color.WHITE. Otherwise an element is chosen uniformly:
     * Math.random() is in [0, 1), so for a list of size 3, a value of 0.7 gives 2.1, which
     * truncates to index 2, and no index can reach the size.
     */
    public static Integer generateChatTxtColor(List<Integer> colorList){
        Integer resultColor = Color.WHITE;
        if(colorList != null && colorList.size() != 0) {
            return colorList.get((int)(Math.random() * colorList.size()));
        }
        return resultColor;
    }

}
