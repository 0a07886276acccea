/*
 * Throttles sends that contain no CJK-range character, using a two-state flag that is switched by
 * the sends themselves. While idle, every send is accepted, and a send without CJK switches to
 * busy. While busy, a send without CJK is dropped if it comes less than mInterval after the last
 * recorded send. A CJK send is always accepted, and it returns to idle when the gap is longer than
 * mInterval.
 */
package com.prinonix.lib.util.chat;

import android.os.SystemClock;

import com.prinonix.lib.proto.gateway.ChatNotify;
import com.prinonix.lib.proto.gateway.ChatUp;
import com.prinonix.lib.sdk.util.LogUtil;

public class ChatMessyStrategy extends ChatStrategy {
    private static final String TAG = "ChatMessyStrategy";
    private final long mInterval;
    /**
     * Time of the last recorded send. Zero means no send has happened yet. Dropped sends do not
     * update it.
     */
    private long mSendElapsedTime = 0;
    private boolean mAvailable = false;
    public ChatMessyStrategy(long interval) {
        // 8 is the value of ChatStrategy.STRATEGY_MESSY (1 << 3), which the base constructor
        // accepts.
        super(8);
        mInterval = interval;
    }

    @Override
    public void onReceiveMessage(ChatNotify notify) {

    }

    @Override
    public boolean onSendMessage(ChatUp chat) {
        // With mInterval 5000: "abc" at 1000 while idle switches to busy, records 1000, and is
        // accepted. "xyz" at 3000 is dropped. "xyz" at 7000 is accepted and records 7000. A CJK
        // message at 13000 (gap 6000) is accepted and switches to idle.
        boolean regulated = true;

        LogUtil.d(TAG, " [onSendMessage] mAvailable: " + mAvailable + ", chat.type: " + chat.type +
                ", chat.content: " + chat.content);

        final long current = SystemClock.elapsedRealtime();

        LogUtil.d(TAG, " [onSendMessage] current: " + current + ", mSendElapsedTime: " + mSendElapsedTime);
        // The first send only records the time and is accepted.
        if (0 == mSendElapsedTime) {
            mSendElapsedTime = current;
        }
        else {
            // While idle, nothing is dropped; the send only decides whether to switch to busy.
            if (!mAvailable) {
                if (!containsChinese(chat.content)) {
                    mAvailable = true;
                }
                mSendElapsedTime = current;
            }
            else {
                if (!containsChinese(chat.content)) {
                    if (current - mSendElapsedTime < mInterval) {
                        regulated = false;
                    }
                    else {
                        mSendElapsedTime = current;
                    }
                }
                else {
                    if (current - mSendElapsedTime > mInterval) {
                        // set idle
                        mAvailable = false;
                    }
                    mSendElapsedTime = current;
                }
            }
        }

        return regulated;
    }

    private static final boolean containsChinese(String s) {
        // A null or empty string counts as having no CJK character, so it is treated like a
        // non-CJK send.
        if (s == null || s.length() == 0) {
            return false;
        }
        char[] ch = s.toCharArray();
        for (char c : ch) {
            if (isChinese(c)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Checks the Unicode block of a single char. Besides CJK ideographs, it also counts CJK
     * symbols and punctuation, halfwidth and fullwidth forms, and the General Punctuation block,
     * so a character such as a typographic quotation mark counts as Chinese.
     */
    private static final boolean isChinese(char c) {
        Character.UnicodeBlock unicodeBlock = Character.UnicodeBlock.of(c);
        if (unicodeBlock == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS || unicodeBlock == Character.UnicodeBlock.CJK_COMPATIBILITY_IDEOGRAPHS
                || unicodeBlock == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_A
                || unicodeBlock == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_B
                || unicodeBlock == Character.UnicodeBlock.CJK_SYMBOLS_AND_PUNCTUATION || unicodeBlock == Character.UnicodeBlock.HALFWIDTH_AND_FULLWIDTH_FORMS
                || unicodeBlock == Character.UnicodeBlock.GENERAL_PUNCTUATION) {
            return true;
        }
        return false;
    }
}
