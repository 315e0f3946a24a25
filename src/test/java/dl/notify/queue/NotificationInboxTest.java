/*
 * Plain JUnit tests of the NotificationInbox singleton. Items built by info are added in mixed
 * priority order, and takeTopTwo returns up to two with the lowest priority values, or throws
 * SortException when the inbox is empty.
 */
package dl.notify.queue;

import com.zallaren.lib.checker.bean.NotificationInfo;

import dl.notify.exception.SortException;

import org.junit.Before;
import org.junit.Test;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;

public class NotificationInboxTest {

    /**
     * Only priority varies: for 5 the title is t5 and the key k5, and the other fields are null or
     * 0.
     */
    private static NotificationInfo info(int priority) {
        return new NotificationInfo(priority, "t" + priority, null, null, null, 0, "k" + priority);
    }

    /**
     * The inbox is one shared instance, so it is cleared before each test to keep out items from
     * earlier tests.
     */
    @Before
    public void setUp() {
        NotificationInbox.getInstance().clear();
    }

    /** The two lowest priority values come out first, lowest first. */
    @Test
    public void takeTopTwoInPriorityOrder() throws Exception {
        NotificationInbox inbox = NotificationInbox.getInstance();
        inbox.add(info(5));
        inbox.add(info(1));
        inbox.add(info(3));
        ArrayList<NotificationInfo> top = inbox.takeTopTwo();
        assertEquals(2, top.size());
        assertEquals(1, top.get(0).getPriority());
        assertEquals(3, top.get(1).getPriority());
    }

    /** A single item is taken alone. */
    @Test
    public void singleItemIsTakenAlone() throws Exception {
        NotificationInbox.getInstance().add(info(4));
        assertEquals(1, NotificationInbox.getInstance().takeTopTwo().size());
    }

    @Test(expected = SortException.class)
    public void emptyInboxThrowsSortException() throws Exception {
        NotificationInbox.getInstance().takeTopTwo();
    }
}
