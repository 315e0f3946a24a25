/*
 * Drives BackAlertChecker and HomeAlertChecker by flipping the backSw and homeSw fields of the
 * shared RemoteConfig. It checks that each checker's shouldAlert follows only its own switch, and
 * that the type codes are 130003 and 130001.
 */
package dl.notify.alert;

import android.app.Application;

import com.re.co.b.RemoteConfig;

import dl.config.AppConfigHolder;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AlertCheckerTest {

    /**
     * The config comes from the AppConfigHolder singleton, so switch changes made here persist
     * into later tests.
     */
    private final RemoteConfig config = AppConfigHolder.INSTANCE.getConfig();

    /**
     * Sets both switches back to true after each test, the state the first assertions expect.
     */
    @After
    public void restoreSwitches() {
        config.getBackAlert().backSw = true;
        config.getHomeAlert().homeSw = true;
    }

    /** Each checker alerts while its own remote switch is on, and stops when only that switch is turned off. */
    @Test
    public void alertFollowsItsRemoteSwitch() {
        assertTrue(new BackAlertChecker().shouldAlert());
        assertTrue(new HomeAlertChecker().shouldAlert());
        assertEquals(130003, new BackAlertChecker().getType());
        assertEquals(130001, new HomeAlertChecker().getType());

        config.getBackAlert().backSw = false;
        assertFalse(new BackAlertChecker().shouldAlert());
        assertTrue(new HomeAlertChecker().shouldAlert());

        config.getHomeAlert().homeSw = false;
        assertFalse(new HomeAlertChecker().shouldAlert());
    }
}
