/*
 * Wraps a synchronized ArrayList and locks on that same list for each mutation, so compound steps
 * such as check-then-add run as one step against other callers.
 */
package com.dalletec.frame.concurrent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ThreadSafeList<E> {

    public List<E> items = Collections.synchronizedList(new ArrayList<E>());

    public int size() {
        return items.size();
    }

    public void add(E item) {
        synchronized (items) {
            items.add(item);
        }
    }

    /**
     * Adds the item only if the list does not contain it yet.
     */
    public boolean addIfAbsent(E item) {
        // The lock covers both contains and add, so two threads offering equal items cannot both
        // see the item absent and both add it.
        synchronized (items) {
            boolean absent = !items.contains(item);
            if (absent) {
                items.add(item);
            }
            return absent;
        }
    }

    public boolean remove(E item) {
        synchronized (items) {
            return items.remove(item);
        }
    }

}
