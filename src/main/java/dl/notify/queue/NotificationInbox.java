/*
 * Process-wide inbox where the checks drop NotificationInfo items. The items are kept in a
 * SortedSyncList ordered by ascending priority value. takeTopTwo sorts the list, then removes and
 * returns the entries with the lowest priority values.
 */
package dl.notify.queue;

import com.zallaren.lib.checker.bean.NotificationInfo;

import dl.notify.exception.SortException;

import java.util.ArrayList;
import java.util.Comparator;

public class NotificationInbox {
    /**
     * The comparator puts lower priority values first, and those entries are taken first.
     */
    private SortedSyncList<NotificationInfo> queue = new SortedSyncList<NotificationInfo>(new Comparator() {
        @Override
        public int compare(Object o1, Object o2) {
            // 按优先级值升序排列
            return ((NotificationInfo)o1).getPriority() - ((NotificationInfo)o2).getPriority();
        }
    });

    /**
     * Holder idiom: the instance is created on the first call to getInstance. JVM class
     * initialization makes that creation thread-safe.
     */
    private static class InstanceHolder {
        private static NotificationInbox instance = new NotificationInbox();
    }

    public static NotificationInbox getInstance() {
        return NotificationInbox.InstanceHolder.instance;
    }

    public synchronized void add(NotificationInfo info) {
        queue.add(info);
    }

    public synchronized void clear() {
        queue.clear();
    }

    private NotificationInbox(){}

    /**
     * Synchronized so that no add can run between the sort and the removals.
     */
    public synchronized ArrayList<NotificationInfo> takeTopTwo() throws SortException {
        queue.sort();

        ArrayList<NotificationInfo> infos = new ArrayList<>(2);

        // For example, 3 entries yield two, and 1 entry yields one. With 0 entries, sort throws
        // SortException before this point is reached.
        if (1 < queue.size()) {
            infos.add(queue.removeFirst());
        }
        infos.add(queue.removeFirst());

        return infos;
    }
}
