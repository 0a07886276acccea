package core.lib.common.collection;

import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Listeners in the order they were added, each at most once; safe to change while iterating.
 */
public class ListenerList<T> implements Iterable<T> {

    public final List<T> list = new CopyOnWriteArrayList<>();

    public void add(T listener) {
        if (listener != null && !list.contains(listener)) {
            list.add(listener);
        }
    }

    public void remove(T listener) {
        list.remove(listener);
    }

    public int size() {
        return list.size();
    }

    @Override
    public Iterator<T> iterator() {
        return list.iterator();
    }
}
