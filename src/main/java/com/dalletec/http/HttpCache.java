package com.dalletec.http;

import java.util.HashMap;
import java.util.Map;

/**
 * In-memory reply cache keyed by url and parameters.
 */
public class HttpCache {

    public enum CacheMode {
        /** Always ask the server. */
        NoCache,
        /** Answer from the cache when it holds the reply, else ask the server and keep its reply. */
        CacheFirst
    }

    private static final Map<String, String> cache = new HashMap<>();

    static synchronized String get(String key) {
        return cache.get(key);
    }

    static synchronized void put(String key, String body) {
        cache.put(key, body);
    }

    public static synchronized void clear() {
        cache.clear();
    }
}
