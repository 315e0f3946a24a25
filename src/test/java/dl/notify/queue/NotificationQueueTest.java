/*
 * Robolectric test that adds four NotificationInfo items to a new NotificationQueue and drains its
 * sorted list with removeFirst, expecting ascending priority values.
 */
package dl.notify.queue;

import android.app.Application;

import com.zallaren.lib.checker.bean.NotificationInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NotificationQueueTest {

    /**
     * Builds an item whose title and key are t and k followed by the priority; the other fields
     * are null or 0.
     */
    private static NotificationInfo info(int priority) {
        return new NotificationInfo(priority, "t" + priority, null, null, null, 0, "k" + priority);
    }

    /** The sorted queue hands its items out lowest priority value first, whatever order they came in. */
    @Test
    public void sortedQueueComesOutInPriorityOrder() throws Exception {
        NotificationQueue queue = new NotificationQueue();
        queue.add(info(7));
        queue.add(info(2));
        queue.add(info(9));
        queue.add(info(4));
        // Added as 7, 2, 9, 4, the items must leave as 2, 4, 7, 9, each removeFirst taking the
        // smallest remaining value.
        SortedSyncList<NotificationInfo> sorted = queue.getSortedQueue();
        assertEquals(4, sorted.size());
        assertEquals(2, sorted.removeFirst().getPriority());
        assertEquals(4, sorted.removeFirst().getPriority());
        assertEquals(7, sorted.removeFirst().getPriority());
        assertEquals(9, sorted.removeFirst().getPriority());
    }
}
