/*
 * Calls EventTracker and ReportSender directly, then reads EventLogger's recent-event list, newest
 * entry last, to check what each call records.
 */
package dl.eventlog;

import android.app.Application;

import dl.report.ReportSender;
import dl.track.EventTracker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class EventLoggerTest {

    /**
     * Newest recorded event; throws if nothing has been recorded yet.
     */
    private static List<String> last() {
        List<List<String>> events = EventLogger.getRecentEvents();
        return events.get(events.size() - 1);
    }

    /** EventTracker's events reach EventLogger with their values (prefixes are hidden strings, so empty). */
    @Test
    public void eventTrackerLogsItsValues() {
        EventTracker.trackPair("main_page", "ad_tag");
        assertEquals(Arrays.asList("", "", "main_page", "ad_tag"), last());
        EventTracker.track04("junk");
        assertEquals(Arrays.asList("", "junk"), last());
    }

    /** ReportSender's event (as MainFragment sends it) is recorded once. */
    @Test
    public void reportSenderLogsOneEvent() {
        int before = EventLogger.getRecentEvents().size();
        ReportSender.reportEvent07();
        // The test expects the list to stop growing at 100 entries, so the expected size is
        // capped: 3 before gives 4, and 100 before stays 100.
        assertEquals(Math.min(before + 1, 100), EventLogger.getRecentEvents().size());
        assertEquals(Arrays.asList(""), last());
    }
}
