/*
 * Wraps a synchronized HashMap and locks on the map itself for put and remove, which return the
 * previous value, or null when the key had no mapping.
 */
package com.dalletec.frame.concurrent;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class ThreadSafeMap<K, V> {

    public Map<K, V> map = Collections.synchronizedMap(new HashMap<K, V>());

    public V put(K key, V value) {
        synchronized (map) {
            return map.put(key, value);
        }
    }

    public V remove(K key) {
        synchronized (map) {
            return map.remove(key);
        }
    }

}
