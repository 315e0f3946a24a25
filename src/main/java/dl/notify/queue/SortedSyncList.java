/*
 * List guarded by a private lock, so each add, clear, size, sort and removeFirst call runs
 * atomically. A sort followed by removals is not atomic as a whole, so callers must hold their own
 * lock across them.
 */
package dl.notify.queue;

import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedList;

import dl.notify.exception.SortException;

public class SortedSyncList<E> {
    private Object lock = new Object();
    private LinkedList<E> items = new LinkedList<>();
    private Comparator comparator;

    public SortedSyncList(Comparator comparator) {
        this.comparator = comparator;
    }

    public void add(E element) {
        synchronized (lock) {
            items.add(element);
        }
    }

    public void clear() {
        synchronized (lock) {
            items.clear();
        }
    }

    public int size() {
        synchronized (lock) {
            return items.size();
        }
    }

    public <E> void sort() throws SortException {
        synchronized (lock) {
            // A single element is already in order, so only an empty list or a missing comparator
            // can throw below.
            if (1 == items.size()){
                return;
            }

            if (null == comparator || 1 >= items.size()) {
                throw new SortException();
            }

            // Collections.sort is stable, so entries with equal priority keep their insertion
            // order.
            Collections.sort(items, comparator);
        }
    }

    public E removeFirst() {
        synchronized (lock) {
            // On an empty list, LinkedList.removeFirst throws NoSuchElementException.
            return items.removeFirst();
        }
    }
}
