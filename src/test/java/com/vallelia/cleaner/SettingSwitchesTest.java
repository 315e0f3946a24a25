/*
 * Checks that the Settings switches stop, and later restart, the notification bar and the
 * reminders triggered by battery broadcasts, clean events and a large picture file. During each
 * test the instance is registered on EventBus, and it records into seen every PushMessage type and
 * CleanEvent code it receives, so the assertions can count how often each reminder fired. The
 * first test turns every switch off, fires the triggers, then turns the switches on and fires them
 * again. The second test starts an app whose bar is stored off and checks that no bar notification
 * appears until Settings turns it on.
 */
package com.vallelia.cleaner;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.BatteryManager;
import android.os.Environment;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.god.clean.speed.clear.R;
import com.b.common.manager.SettingManager;
import com.vallelia.cleaner.service.NotificationBarService;
import com.vallelia.cleaner.service.ServiceController;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNotificationManager;

import java.io.File;
import java.nio.file.Files;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import dl.event.CleanEvent;
import dl.message.PushMessage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** The Settings pages' switches turn the bar, the battery reminders, auto clean and the photo reminder off and on. */
@RunWith(RobolectricTestRunner.class)
@Config(application = IDOApp.class)
public class SettingSwitchesTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Adds can come from whichever thread posts an event, while the test thread polls the list
     * inside await, hence a copy-on-write list.
     */
    private final List<Integer> seen = new CopyOnWriteArrayList<>();

    @Subscribe
    public void onMessage(PushMessage<?> message) {
        // Message types and event codes share one list, so each number checked below is counted
        // across both streams.
        seen.add(message.getType());
    }

    @Subscribe
    public void onEvent(CleanEvent<?> event) {
        seen.add(event.getCode());
    }

    @Before
    public void setUp() {
        // Registration happens before the activity is built, so events posted during the page's
        // setup are captured too.
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        // EventBus.getDefault() is process-wide, so a subscriber left registered would keep
        // receiving events in later tests.
        EventBus.getDefault().unregister(this);
    }

    @Test
    public void switchesOffStopTheirJobsAndOnRestartThem() throws Exception {
        // A 3 MB file under DCIM on external storage is the input for the photo reminder, one of
        // the five types counted at the end.
        File pictures = new File(Environment.getExternalStorageDirectory(), "DCIM");
        pictures.mkdirs();
        Files.write(new File(pictures, "big.jpg").toPath(), new byte[3 * 1024 * 1024]);
        ShadowNotificationManager notifications = shadowOf(app.getSystemService(NotificationManager.class));
        SettingActivity page = Robolectric.buildActivity(SettingActivity.class).setup().get();
        RecyclerView settings = page.findViewById(R.id.setting_rv);
        idle();
        // Row 1 opens the reminder group page, whose five rows are the child switches clicked in
        // the loop.
        click(settings, 1);
        Intent group = shadowOf(page).getNextStartedActivity();
        RecyclerView reminders = Robolectric.buildActivity(SettingChildActivity.class, group).setup().get()
                .findViewById(R.id.recycler_view);
        idle();

        // The first pass clicks every switch once from its on state, turning it off, so on is
        // false. The second pass clicks each switch again, turning it back on, so on is true.
        for (boolean on : new boolean[]{false, true}) {
            click(settings, 0);
            for (int i = 0; i < 5; i++) {
                click(reminders, i);
            }
            // The bar's switch is row 0 of the main list, and its notification must exist exactly
            // when the pass leaves the switch on.
            assertEquals(on, notifications.getNotification(ServiceController.NOTIFICATION_BAR_ID) != null);
            // Each pass fires the same battery triggers: sticky readings at 85 and then 90 while
            // charging, a power-connected broadcast, a reading of 15 while discharging, and a
            // power-disconnected broadcast.
            battery(85, BatteryManager.BATTERY_STATUS_CHARGING);
            battery(90, BatteryManager.BATTERY_STATUS_CHARGING);
            app.sendBroadcast(new Intent(Intent.ACTION_POWER_CONNECTED));
            battery(15, BatteryManager.BATTERY_STATUS_DISCHARGING);
            app.sendBroadcast(new Intent(Intent.ACTION_POWER_DISCONNECTED));
            // These posts also reach onEvent, so codes 908 and 104 land in seen as well. Neither
            // is among the counted types.
            EventBus.getDefault().post(new CleanEvent(908));
            EventBus.getDefault().post(new CleanEvent(104));
            idle();
        }
        // off: none of the five; on: each once (full charge, charge report, low battery, clean done, photo reminder)
        CleaningEventsTest.await(() -> seen.contains(907) && seen.contains(220024));
        for (int type : new int[]{220006, 220008, 220022, 907, 220024}) {
            assertEquals(1, Collections.frequency(seen, type));
        }
    }

    /** A start of the app with the bar switched off in Settings before it. */
    public static class BarOffApp extends IDOApp {
        @Override
        public void onCreate() {
            // commit writes the value synchronously, so it is stored before super.onCreate runs
            // the app's start-up code.
            getSharedPreferences("app_prefs", MODE_PRIVATE).edit()
                    .putBoolean(SettingManager.KEY_NOTIFY_BAR, false).commit();
            super.onCreate();
        }
    }

    @Test
    @Config(application = BarOffApp.class)
    public void barSwitchedOffStaysOffUntilSwitchedOn() {
        ShadowNotificationManager notifications = shadowOf(app.getSystemService(NotificationManager.class));
        // Even with the bar off, the app's start still starts NotificationBarService. The test
        // then checks that the service shows nothing.
        assertEquals(NotificationBarService.class.getName(),
                shadowOf(app).getNextStartedService().getComponent().getClassName());
        // Robolectric only records the start, so the service is built by hand. startCommand(0, 1)
        // calls onStartCommand with no flags and start id 1.
        NotificationBarService service = Robolectric.buildService(NotificationBarService.class).create()
                .startCommand(0, 1).get();
        // A locale change and a tools refresh are further chances for the bar to be drawn, and
        // neither may bring it back while the switch is off.
        app.sendBroadcast(new Intent(Intent.ACTION_LOCALE_CHANGED));
        ServiceController.getInstance().refreshTools();
        idle();
        assertNull(shadowOf(service).getLastForegroundNotification());
        assertNull(notifications.getNotification(ServiceController.NOTIFICATION_BAR_ID));

        SettingActivity page = Robolectric.buildActivity(SettingActivity.class).setup().get();
        idle();
        click(page.findViewById(R.id.setting_rv), 0);
        assertNotNull(notifications.getNotification(ServiceController.NOTIFICATION_BAR_ID));
        // Clearing the recorded starts lets the next assertion see only the start caused by the
        // second click.
        shadowOf(app).clearStartedServices();
        click(page.findViewById(R.id.setting_rv), 0); // off again: the running bar service is started to leave the foreground
        assertEquals(NotificationBarService.class.getName(),
                shadowOf(app).getNextStartedService().getComponent().getClassName());
    }

    /**
     * Sent as sticky, like the system's ACTION_BATTERY_CHANGED, so receivers that register later
     * still read the last level and status.
     */
    private void battery(int level, int status) {
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, level).putExtra(BatteryManager.EXTRA_STATUS, status));
        idle();
    }

    private static void click(RecyclerView list, int position) {
        // findViewHolderForAdapterPosition returns null for a row that is not laid out, which is
        // why callers idle before clicking into a new list.
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
