/*
 * Receives either a single notification or the whole priority-sorted notification queue once it is
 * ready.
 */
package dl.notify.callback;

import com.zallaren.lib.checker.bean.NotificationInfo;

import dl.notify.queue.SortedSyncList;

public interface NotificationCallback {
    void onNotify(NotificationInfo info);
    void onQueueReady(SortedSyncList<NotificationInfo> queue);
}
