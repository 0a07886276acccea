/*
 * Drops a chat message that repeats the same type and text as an earlier accepted one within a
 * time window. onSendMessage handles the first send itself and passes every later send to filter.
 * filter looks up the message in mChatRecord, which holds the time each type/text pair was last
 * accepted. ChatLite turns the pair into a value key and keeps a small static cache of those keys.
 */
package com.prinonix.lib.util.chat;

import android.os.SystemClock;
import android.util.Pair;

import com.prinonix.lib.proto.gateway.ChatNotify;
import com.prinonix.lib.proto.gateway.ChatUp;
import com.prinonix.lib.sdk.util.LogUtil;

import java.util.HashMap;

public class ChatDuplicateStrategy extends ChatStrategy {
    private static final String TAG = "ChatDuplicateStrategy";
    /**
     * Zero means no send has happened yet. It is set once, on the first send, and never changed
     * again, so every later call goes through filter.
     */
    private long mSendElapsedTime = 0;
    /**
     * Keyed by ChatLite, which compares by type and text. A lookup hits for any instance
     * ChatLite.create returns for the same pair.
     */
    private HashMap<ChatLite, Long> mChatRecord = new HashMap<>();
    /**
     * Milliseconds on the SystemClock.elapsedRealtime clock. A repeat is accepted only when
     * strictly more than this much time has passed since its last accepted copy.
     */
    private final long mInterval;

    public ChatDuplicateStrategy(long interval) {
        super(ChatStrategy.STRATEGY_DUPLICATE);
        mInterval = interval;
    }

    /**
     * Incoming messages do not affect duplicate detection, so this does nothing.
     */
    @Override
    public void onReceiveMessage(ChatNotify notify) {

    }

    @Override
    public boolean onSendMessage(ChatUp chat) {
        final long current = SystemClock.elapsedRealtime();

        LogUtil.d(TAG, ", [onSendMessage], chat.type: " + chat.type + ", chat.content: " + chat.content +
                ", current: " + current + ", mSendElapsedTime: " + mSendElapsedTime);

        boolean regulated = false;
        // The first send is always accepted and recorded, so filter always has a baseline after
        // this. A null chat.content makes ChatLite.create throw here and in filter.
        if (0 == mSendElapsedTime) {
            LogUtil.d(TAG, ", [onSendMessage]the first time ...");
            regulated = true;
            mSendElapsedTime = current;
            mChatRecord.put(ChatLite.create(chat.type, chat.content), mSendElapsedTime);
        }
        else {
            regulated = filter(chat, current);
        }

        return regulated;
    }

    /**
     * A value key for a type/text pair. Instances are shared through sObjectMap, but equality is
     * by value, so keys still match after that cache is cleared.
     */
    private static final class ChatLite {
        private static final String TAG = "ChatLite";
        private final static HashMap<Pair<Integer, String>, ChatLite> sObjectMap = new HashMap<>();
        private final static int OBJECT_MAP_MAX_SIZE = 100;

        public final int type;
        public final String text;

        private ChatLite(int type, String text) {
            this.type = type;
            this.text = text;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof ChatLite)) {
                return false;
            }
            ChatLite other = (ChatLite) o;
            return type == other.type && text.equals(other.text);
        }

        @Override
        public int hashCode() {
            // Uses the same two fields as equals, so equal keys hash alike and HashMap lookups
            // work.
            return 31 * type + text.hashCode();
        }

        public static final ChatLite create(int type, String text) {
            if (null == text) {
                throw new IllegalArgumentException("text should NOT be null!");
            }

            // Once the cache holds more than 100 entries (101 or more), it is emptied before the
            // lookup. Later calls then build fresh instances, which still compare equal to older
            // keys.
            if (sObjectMap.size() > OBJECT_MAP_MAX_SIZE) {
                LogUtil.d(TAG, "[create] sObjectMap.clear() ...");
                sObjectMap.clear();
            }

            Pair<Integer, String> texts = Pair.create(type, text);
            final ChatLite c = sObjectMap.get(texts);
            if (c == null) {
                LogUtil.d(TAG, "[create] object miss ...");
                ChatLite cachedChat = new ChatLite(type, text);
                sObjectMap.put(texts, cachedChat);
                return cachedChat;
            }
            else {
                LogUtil.d(TAG, "[create] object hit ...");
                return c;
            }
        }
    }

    /**
     * Returns true to accept the send. A pair that was never seen, or was last accepted more than
     * mInterval ago, is accepted, and its time is stored. A rejected repeat leaves the stored time
     * unchanged, so the window counts from the last accepted copy.
     */
    public boolean filter(ChatUp chat, long current) {
        boolean regulated = false;
        ChatLite chatLite = ChatLite.create(chat.type, chat.content);
        Long elapsedTime = mChatRecord.get(chatLite);
        if (null == elapsedTime) {
            LogUtil.d(TAG, ", [filter]not duplicate ...");
            regulated = true;
        }
        else {
            LogUtil.d(TAG, ", [filter]is duplicate ...");
            // With mInterval 10000 and a copy accepted at 1000: a repeat at 5000 gives 4000 and is
            // dropped. A repeat at 11000 gives exactly 10000 and is still dropped. A repeat at
            // 11001 is accepted and becomes the new baseline.
            if (current - elapsedTime > mInterval) {
                LogUtil.d(TAG, ", [filter]is duplicate, but interval is enough ...");
                regulated = true;
            }
            else {
                LogUtil.d(TAG, " [filter] discard duplicate, chatLite.type: " + chatLite.type +
                        ", chatLite.text: " + chatLite.text +
                        ", elapsedTime: " + current);
                regulated = false;
            }
        }

        if (regulated) {
            LogUtil.d(TAG, " [filter] put to record, chatLite.type: " + chatLite.type +
                    ", chatLite.text: " + chatLite.text +
                    ", elapsedTime: " + current);

            // Only accepted sends update the record. This is what stops a stream of rejected
            // repeats from pushing the window forward.
            mChatRecord.put(chatLite, current);
        }

        return regulated;
    }
}
