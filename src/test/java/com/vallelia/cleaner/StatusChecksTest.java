/*
 * Runs the app's scheduler by advancing the main looper's clock. Before that, the test makes the
 * cache exceed the junk limit and reports eleven cached background processes. Each check's
 * notification id is a base plus that check's priority value from the app's config, so the test
 * looks up each notification by id. It then cleans an APK from the home page and sends the app to
 * the background. After the clean, the junk notification stays away while the background-app
 * notification goes on, until the junk interval is set to zero.
 */
package com.vallelia.cleaner;

import android.app.ActivityManager;
import android.app.Application;
import android.app.NotificationManager;
import android.os.Environment;
import android.os.Looper;
import android.widget.TextView;

import com.god.clean.speed.clear.R;
import com.re.co.b.RemoteConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowNotificationManager;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.RandomAccessFile;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import dl.config.AppConfigHolder;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** The scheduler's status checks raise their notifications, a one-key clean holds junk's back; background alerts. */
@RunWith(RobolectricTestRunner.class)
@Config(application = IDOApp.class)
public class StatusChecksTest {
    /**
     * Added to each check's configured priority value to form that check's notification id.
     */
    private static final int NOTIFICATION_ID_BASE = 1025000;
    @Test
    public void schedulerNotifiesCleanHoldsJunkBackAndBackgroundAlerts() throws Exception {
        ShadowChoreographer.setPaused(true);
        Application app = RuntimeEnvironment.getApplication();
        // over the junk limit (100 MB) in cache, one more background app than the limit (10)
        try (RandomAccessFile cache = new RandomAccessFile(new File(app.getCacheDir(), "junk.tmp"), "rw")) {
            // setLength fixes the file's size without writing the bytes, putting the cache just
            // past 100 MB.
            cache.setLength(101_000_000L);
        }
        List<ActivityManager.RunningAppProcessInfo> processes = new ArrayList<>();
        // Eleven processes at IMPORTANCE_CACHED, each with its own name and a pid from 100 to 110.
        for (int i = 0; i < 11; i++) {
            ActivityManager.RunningAppProcessInfo process =
                    new ActivityManager.RunningAppProcessInfo("com.example.app" + i, 100 + i, null);
            process.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
            processes.add(process);
        }
        shadowOf(app.getSystemService(ActivityManager.class)).setProcesses(processes);
        NotificationManager manager = app.getSystemService(NotificationManager.class);
        ShadowNotificationManager notifications = shadowOf(manager);
        RemoteConfig.Priority priority = AppConfigHolder.INSTANCE.getConfig().getPriority();
        // For example, a junkHundred value of 5 would give the junk notification the id 1025005.
        int junk = NOTIFICATION_ID_BASE + priority.junkHundred;
        int apps = NOTIFICATION_ID_BASE + priority.consumeAppTen;

        // One simulated hour, during which every delayed task that falls due runs, is the time the
        // scheduler gets to raise both notifications.
        idleFor(Duration.ofHours(1));
        assertNotNull(notifications.getNotification(junk));
        assertNotNull(notifications.getNotification(apps));

        // one-key clean of an .apk on the home page, then the app goes to the background
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class).setup();
        HomeActivityTest.idle();
        Files.write(new File(Environment.getExternalStorageDirectory(), "old.apk").toPath(), new byte[10]);
        TextView unit = home.get().findViewById(R.id.tv_unit);
        home.get().findViewById(R.id.btn_go).performClick();
        // The first click scans, and the test waits until the unit text reads "B". The second
        // click cleans, and a toast marks the clean's end.
        HomeActivityTest.waitFor(() -> "B".contentEquals(unit.getText()));
        home.get().findViewById(R.id.btn_go).performClick();
        HomeActivityTest.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        idleFor(Duration.ofSeconds(1)); // the button ends its scan animation a second after the scan
        // Taking the home page through pause, stop and destroy puts the app in the background,
        // where the notification with id 130003 is expected.
        home.pause().stop().destroy();
        assertNotNull(notifications.getNotification(130003));

        // the junk check waits its configured hours (4) after the clean; the others go on
        manager.cancelAll();
        idleFor(Duration.ofHours(1));
        assertNull(notifications.getNotification(junk));
        assertNotNull(notifications.getNotification(apps));
        // Setting the junk interval to zero hours removes the wait after the clean, so the next
        // simulated hour raises the junk notification again.
        AppConfigHolder.INSTANCE.getConfig().getNotifyCondition().getJunkCond().intervalHour = 0;
        idleFor(Duration.ofHours(1));
        assertNotNull(notifications.getNotification(junk));
    }

    private static void idleFor(Duration duration) {
        // Advances the main looper's clock by the duration and runs every task that falls due
        // within it.
        shadowOf(Looper.getMainLooper()).idleFor(duration);
    }
}
