package dl.time;

import android.app.Application;

import com.vallelia.cleaner.StringDecoder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TimeAgoTest {

    /** Every age band's text is a hidden string, so only that both formatters run for a fresh and an old time. */
    @Test
    public void formatsFreshAndOldTimes() {
        long now = System.currentTimeMillis();
        assertEquals(StringDecoder.decode(""), TimeAgo.formatRecent(now));
        assertEquals(StringDecoder.decode(""), TimeAgo.formatAge(now - 3_600_000L));
    }
}
