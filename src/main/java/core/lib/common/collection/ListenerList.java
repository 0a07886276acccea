package core.lib.common.collection;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A list of listeners that may be iterated through {@link #list} while others add or remove.
 */
public class ListenerList<E> {
    public final List<E> list = new CopyOnWriteArrayList<E>();

    public void add(E listener) {
        if (listener != null && !list.contains(listener)) {
            list.add(listener);
        }
    }

    public void remove(E listener) {
        list.remove(listener);
    }

    public int size() {
        return list.size();
    }
}
