/*
 * Tests PrefsUtil's keyed long and boolean storage and TimeUtil's per-key time marks. The
 * Robolectric application is set as AppContextHolder.context before each test.
 */
package dl.prefs;

import android.app.Application;

import dl.app.AppContextHolder;
import dl.timer.TimeUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PrefsUtilTest {

    @Before
    public void setUp() {
        // Reassigned for every test because Robolectric gives each test a fresh application.
        AppContextHolder.context = RuntimeEnvironment.getApplication();
    }

    /** A value is read back under its own key, not under another one. */
    @Test
    public void storedValueIsReadBackUnderItsKey() {
        PrefsUtil.putLong("last_check", 1234L);
        PrefsUtil.putBoolean("switch", false);
        assertEquals(1234L, PrefsUtil.getLong("last_check"));
        // A key never written reads as 0, and an unset boolean returns the default passed in.
        assertEquals(0L, PrefsUtil.getLong("other"));
        assertFalse(PrefsUtil.getBoolean("switch", true));
        assertTrue(PrefsUtil.getBoolean("unset", true));
    }

    /** markTime opens the interval of its own key only; reset forgets every mark. */
    @Test
    public void timeMarksAndReset() {
        assertTrue(TimeUtil.isExpired(13));
        TimeUtil.markTime(13);
        TimeUtil.markTime(25);
        assertTrue(TimeUtil.isWithinInterval(13));
        // Key 5 was never marked, so marking 13 and 25 does not put it within its interval.
        assertFalse(TimeUtil.isWithinInterval(5));
        TimeUtil.reset();
        // After reset, a previously marked key reads a last run time of 0, and 13 counts as
        // expired again.
        assertEquals(0L, TimeUtil.getLastRunTime(25));
        assertTrue(TimeUtil.isExpired(13));
    }
}
