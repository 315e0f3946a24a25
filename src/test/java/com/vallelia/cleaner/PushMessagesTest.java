package com.vallelia.cleaner;

import android.app.AlertDialog;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.BatteryManager;
import android.os.Environment;
import android.os.Looper;

import com.god.clean.speed.clear.R;
import com.su.bs.ui.activity.BaseActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowNotificationManager;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.SimpleTimeZone;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import dl.config.AppConfigHolder;
import dl.event.CleanEvent;

import static com.vallelia.cleaner.CleaningEventsTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The app's push messages, from its own inputs, reach the user as notifications, the battery dialog and a toast.
 * One test: the app's battery receiver is registered once a process, so a second test's app would not hear it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = IDOApp.class)
public class PushMessagesTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final ShadowNotificationManager notifications = shadowOf(app.getSystemService(NotificationManager.class));

    private void broadcast(Intent intent) {
        app.sendBroadcast(intent);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The system's battery broadcast: sticky, so the charger broadcasts' receiver reads it too. */
    private void battery(int level, int status) {
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_LEVEL, level)
                .putExtra(BatteryManager.EXTRA_SCALE, 100).putExtra(BatteryManager.EXTRA_STATUS, status));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The notification of a type has its title and opens the home page; answers its text. */
    private String shown(int type, int title) {
        Notification notification = notifications.getNotification(type);
        assertEquals(app.getString(title), notification.extras.getString(Notification.EXTRA_TITLE));
        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(HomeActivity.class.getName(), tap.getComponent().getClassName());
        return notification.extras.getString(Notification.EXTRA_TEXT);
    }

    @Test
    public void eachMessageReachesTheUser() throws Exception {
        // the hourly check (at noon, for the power check's hours), a large photo on storage, no page open
        long utcHour = TimeUnit.MILLISECONDS.toHours(System.currentTimeMillis()) % 24;
        TimeZone.setDefault(new SimpleTimeZone((int) TimeUnit.HOURS.toMillis(12 - utcHour), "noon"));
        File pictures = new File(Environment.getExternalStorageDirectory(), "DCIM");
        pictures.mkdirs();
        Files.write(new File(pictures, "big.jpg").toPath(), new byte[3 * 1024 * 1024]);
        EventBus.getDefault().post(new CleanEvent(104));
        await(() -> notifications.getNotification(220024) != null);
        shown(220024, R.string.push_photos_title);
        assertEquals(app.getString(R.string.push_power_check_text), shown(220043, R.string.push_power_check_title));
        shown(220082, R.string.push_battery_title);
        shown(220030, R.string.push_first_reminder_title);
        shown(220029, R.string.push_second_reminder_title);

        // low battery with a page open: the battery dialog on it, and the low-battery notification. The page is only
        // created: a page's start stores its time under the same hidden (empty) key the dialog's interval reads.
        ActivityController<BaseActivity> page = Robolectric.buildActivity(BaseActivity.class).create();
        battery(18, BatteryManager.BATTERY_STATUS_DISCHARGING);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals(app.getString(R.string.push_battery_text), shadowOf(dialog).getMessage().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(HomeActivity.class.getName(),
                shadowOf(page.get()).getNextStartedActivity().getComponent().getClassName());
        shown(220022, R.string.push_low_battery_title);
        page.destroy();

        // charging from 18% to 86% (full charge), then unplugged at 90%: the charge report with the level change
        broadcast(new Intent(Intent.ACTION_POWER_CONNECTED));
        battery(85, BatteryManager.BATTERY_STATUS_CHARGING);
        battery(86, BatteryManager.BATTERY_STATUS_CHARGING);
        shown(220006, R.string.push_full_charge_title);
        battery(90, BatteryManager.BATTERY_STATUS_DISCHARGING);
        broadcast(new Intent(Intent.ACTION_POWER_DISCONNECTED));
        assertEquals(app.getString(R.string.push_charge_report_text, 72),
                shown(220008, R.string.push_charge_report_title));

        // the app-manager tile with an old APK in the download folder: the APK list
        CleaningEventsTest.place("kept.apk", "old.apk", 40);
        EventBus.getDefault().post(new CleanEvent(105));
        await(() -> notifications.getNotification(220045) != null);
        assertEquals("Sample kept", shown(220045, R.string.push_apk_title));

        // unlock: the prompt a second later
        broadcast(new Intent(Intent.ACTION_USER_PRESENT));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        shown(220078, R.string.push_unlock_title);

        // the background memory clean: its prompt
        EventBus.getDefault().post(new CleanEvent(908));
        await(() -> app.getString(R.string.push_memory_cleaned).equals(ShadowToast.getTextOfLatestToast()));

        // low battery again with its remote switch off: nothing is sent
        app.getSystemService(NotificationManager.class).cancelAll();
        AppConfigHolder.INSTANCE.getConfig().getSwitches().lowBattery = false;
        battery(18, BatteryManager.BATTERY_STATUS_DISCHARGING);
        assertNull(notifications.getNotification(220022));
    }
}
