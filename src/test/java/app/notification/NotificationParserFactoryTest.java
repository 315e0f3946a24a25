package app.notification;

import android.app.Application;
import android.app.Notification;
import android.os.Build;
import android.os.Process;
import android.service.notification.StatusBarNotification;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NotificationParserFactoryTest {

    /**
     * The two brand keys are hidden (empty) strings, which no real brand equals, so only the plain parser runs:
     * it gives the posting package.
     */
    @Test
    public void otherBrandsGetThePostingPackage() {
        assertFalse(Build.BRAND.equals(NotificationParserFactory.brandKeyOne));
        assertFalse(Build.BRAND.equals(NotificationParserFactory.brandKeyTwo));
        StatusBarNotification sbn = new StatusBarNotification("com.example.chat", "com.example.chat", 1, null,
                Process.myUid(), 0, 0, new Notification(), Process.myUserHandle(), 0L);
        assertEquals("com.example.chat", NotificationParserFactory.parseForDevice(sbn));
    }
}
