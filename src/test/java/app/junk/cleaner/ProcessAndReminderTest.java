/*
 * Runs three independent checks on IDOApp, with the context holders set and the junk module
 * initialized before each test. Event 104 must disable process tasks 1 and 2, post reminder 152
 * for a placed APK, and then stop that package from being due another reminder. The WellaDex
 * presenter must hand its view a list holding a cached background process. The battery dialog
 * decision must follow the stored last-shown time and the config's display interval.
 */
package app.junk.cleaner;

import com.vallelia.cleaner.IDOApp;
import android.app.ActivityManager;
import android.app.Application;
import android.app.NotificationManager;

import com.b.common.util.PackageUtil;
import com.jaredrummler.android.processes.models.RunningAppProcessInfo;
import com.re.co.b.RemoteConfig;
import com.v.junk.JunkInitializer;
import com.vallelia.cleaner.CleaningEventsTest;
import com.vallelia.cleaner.StringDecoder;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNotificationManager;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

import app.battery.BatteryDialogManager;
import app.elvator.ApkRemindScheduler;
import app.welladex.WellaDexPresenter;
import dl.app.AppContextHolder;
import dl.config.AppConfigHolder;
import dl.event.CleanEvent;
import dl.prefs.PrefsUtil;
import dl.processstate.ProcessStateManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Event 104's process tasks and APK reminder, the WellaDex screen's app list, and the battery dialog rules. */
@RunWith(RobolectricTestRunner.class)
@Config(application = IDOApp.class)
public class ProcessAndReminderTest {
    private Application context;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        // Both static holders point at the test application before the junk module is initialized
        // with it.
        AppContextHolder.context = context;
        AppContextHolder.appContext = context;
        new JunkInitializer(context);
    }

    @Test
    public void event104RunsProcessTasksAndRemindsOfNewApkOnce() throws Exception {
        CleaningEventsTest.place("remind.apk", "remind.apk", 0);
        // The junk clean scheduler is initialized before the event is posted.
        JunkCleanScheduler.getInstance().init(context);
        // Unregistered in the finally block, so it leaves the default bus even when the wait
        // fails.
        ApkRemindScheduler scheduler = new ApkRemindScheduler();
        ShadowNotificationManager notifications = shadowOf(context.getSystemService(NotificationManager.class));
        ProcessStateManager states = ProcessStateManager.getInstance();
        try {
            EventBus.getDefault().post(new CleanEvent(104));
            // Waits until both process tasks are disabled and the reminder has been posted.
            CleaningEventsTest.await(() -> !states.isTaskEnabled(1) && !states.isTaskEnabled(2)
                    && notifications.getNotification(152) != null);
        } finally {
            EventBus.getDefault().unregister(scheduler);
        }
        // Once the reminder has been shown, the same package is no longer due one.
        assertFalse(PackageUtil.shouldRemind("com.example.remind"));
    }

    @Test
    public void wellaDexViewIsShownTheBackgroundApps() throws Exception {
        ActivityManager.RunningAppProcessInfo process =
                new ActivityManager.RunningAppProcessInfo("com.example.bg", 4321, new String[]{"com.example.bg"});
        // IMPORTANCE_CACHED marks the process as a background one. It becomes the only entry in
        // the ActivityManager's process list.
        process.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
        shadowOf(context.getSystemService(ActivityManager.class)).setProcesses(Collections.singletonList(process));
        // A thread-safe list, because the test thread polls it while the presenter's callback adds
        // to it.
        List<List<?>> shown = new CopyOnWriteArrayList<>();
        WellaDexPresenter presenter = new WellaDexPresenter(context);
        // The view is a method reference, so each list the presenter shows is recorded in order.
        presenter.attachView(shown::add);

        presenter.loadWellaDex();

        CleaningEventsTest.await(() -> !shown.isEmpty());
        assertEquals(1, shown.get(0).size());
        // The only entry must carry the process name set above in OooO0o0.
        assertEquals("com.example.bg", ((RunningAppProcessInfo) shown.get(0).get(0)).OooO0o0);
    }

    @Test
    public void batteryDialogAnswersByStoredTimes() {
        BatteryDialogManager manager = BatteryDialogManager.getInstance();
        RemoteConfig.BatteryDialogConfig config = AppConfigHolder.INSTANCE.getConfig().getBatteryDialog();
        long now = System.currentTimeMillis();
        // The pref key comes from a decoded string. A last-shown time one day back makes
        // canShowDialog false under the default interval, while three days back makes it true.
        PrefsUtil.putLong(StringDecoder.decode(""), now - TimeUnit.DAYS.toMillis(1));
        assertFalse(manager.canShowDialog());
        PrefsUtil.putLong(StringDecoder.decode(""), now - TimeUnit.DAYS.toMillis(3));
        assertTrue(manager.canShowDialog());
        long interval = config.displayInterval;
        // 4 days is 345,600 seconds. The last-shown time stays three days back, which now falls
        // inside the interval, so the answer turns false.
        config.displayInterval = TimeUnit.DAYS.toSeconds(4);
        try {
            assertFalse(manager.canShowDialog());
        } finally {
            // The config is the shared singleton, so its interval is restored even when the
            // assertion fails.
            config.displayInterval = interval;
        }
    }
}
