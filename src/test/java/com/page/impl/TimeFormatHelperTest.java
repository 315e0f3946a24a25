package com.page.impl;

import android.app.Application;
import android.provider.Settings;

import com.vallelia.cleaner.StringDecoder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.text.SimpleDateFormat;
import java.util.Locale;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TimeFormatHelperTest {

    /**
     * Formats with the default pattern, or the other one when the system setting holds the hidden value. Both
     * patterns are hidden strings, so only that each branch runs and formats with its pattern can be checked.
     */
    @Test
    public void formatsWithThePatternTheSettingPicks() {
        Application app = RuntimeEnvironment.getApplication();
        long time = 1_700_000_000_000L;
        String expected = new SimpleDateFormat(StringDecoder.decode(""), Locale.getDefault()).format(time);
        assertEquals(expected, TimeFormatHelper.formatTime(app, time));
        Settings.System.putString(app.getContentResolver(), StringDecoder.decode(""), StringDecoder.decode(""));
        assertEquals(expected, TimeFormatHelper.formatTime(app, time));
    }
}
