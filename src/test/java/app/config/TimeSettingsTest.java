package app.config;

import android.app.Application;

import com.vallelia.cleaner.StringDecoder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.text.SimpleDateFormat;
import java.util.Date;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TimeSettingsTest {

    /** The class loads with its hidden patterns (nothing in the app reads it) and its date format formats. */
    @Test
    public void loadsAndFormatsWithItsPattern() {
        Date date = new Date(0);
        assertEquals(new SimpleDateFormat(StringDecoder.decode("")).format(date), TimeSettings.dateFormat.format(date));
    }
}
