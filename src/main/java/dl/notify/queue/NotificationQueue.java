/*
 * Per-instance notification queue with the same ascending-priority ordering as the inbox. Its
 * methods add no locking of their own and rely on SortedSyncList's internal lock.
 */
package dl.notify.queue;

import com.zallaren.lib.checker.bean.NotificationInfo;

import dl.notify.exception.SortException;

import java.util.Comparator;

public class NotificationQueue {
        private SortedSyncList<NotificationInfo> queue = new SortedSyncList<NotificationInfo>(new Comparator() {
        @Override
        public int compare(Object o1, Object o2) {
            // 按优先级值升序排列
            return ((NotificationInfo)o1).getPriority() - ((NotificationInfo)o2).getPriority();
        }
    });

    public void add(NotificationInfo info) {
        queue.add(info);
    }

    public void clear() {
        queue.clear();
    }

    /**
     * Sorts in place and returns the live list, so later adds or removals by the caller affect
     * this queue. It throws SortException when the queue is empty.
     */
    public SortedSyncList<NotificationInfo> getSortedQueue() throws SortException {
        queue.sort();
        return queue;
    }
}
