/*
 * One Robolectric test checks that DateUtil.parseToMillis returns -1, rather than throwing, for
 * text that is not a date.
 */
package dl.notify.checker;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DateUtilTest {

    /** A date that cannot be parsed gives -1. */
    @Test
    public void parseToMillisGivesMinusOneOnBadDate() {
        assertEquals(-1L, DateUtil.parseToMillis("not a date"));
    }
}
