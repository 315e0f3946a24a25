/*
 * Exercises the status notification checks on IDOApp against the shared RemoteConfig from
 * AppConfigHolder. tearDown resets the limits the tests change, using the values of a fresh
 * RemoteConfig. The junk check is driven by a file of zero bytes in the cache folder.
 * NotificationTrigger posts nothing while the file is under the junk limit. After the limit is
 * lowered, it posts one notification titled with the file size and returns a key that cancels it.
 * ZallaRen ranks the junk, memory and battery values, and its send limit is stepped by sent
 * counts. NotificationCleaner's record notification follows the rows in ExpressDatabase.
 */
package app.notify.checker;

import com.vallelia.cleaner.IDOApp;
import android.Manifest;
import android.app.ActivityManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.BatteryManager;
import android.os.Looper;
import android.text.format.Formatter;
import android.view.View;
import android.widget.TextView;

import com.b.common.util.SystemInfoUtil;
import com.d.database.dao.NotificationRecordDao;
import com.d.database.db.ExpressDatabase;
import com.god.clean.speed.clear.R;
import com.re.co.b.RemoteConfig;
import com.v.junk.JunkInitializer;
import com.zallaren.lib.checker.bean.NotificationInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNotificationManager;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.notifyrecord.NotificationCleaner;
import dl.app.AppContextHolder;
import dl.config.AppConfigHolder;
import dl.notify.checker.PushPreferences;
import dl.notify.checker.ZallaRen;
import dl.notify.queue.NotificationInbox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Status checks over their limits; ZallaRen's top two and send limit; the notification cleaner's notifications. */
@RunWith(RobolectricTestRunner.class)
@Config(application = IDOApp.class)
public class StatusNotificationTest {
    private Application context;
    private ShadowNotificationManager notifications;
    /**
     * The same instance the app reads, so changes made in a test are visible to the code under
     * test until tearDown resets them.
     */
    private final RemoteConfig config = AppConfigHolder.INSTANCE.getConfig();

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        AppContextHolder.context = context;
        AppContextHolder.appContext = context;
        new JunkInitializer(context);
        notifications = shadowOf(context.getSystemService(NotificationManager.class));
    }

    @After
    public void tearDown() {
        // A new RemoteConfig supplies the default values for the three fields the tests change.
        RemoteConfig defaults = new RemoteConfig();
        config.getNotifyCondition().getJunkCond().limit = defaults.getNotifyCondition().getJunkCond().limit;
        config.getLimit().sendLimit = defaults.getLimit().sendLimit;
        config.getLimit().sendMax = defaults.getLimit().sendMax;
    }

    private void cacheFile(int bytes) throws Exception {
        // Rewrites the same junk.tmp each time, so a later call replaces the size set by an
        // earlier one.
        Files.write(new File(context.getCacheDir(), "junk.tmp").toPath(), new byte[bytes]);
    }

    @Test
    public void junkCheckOverLimitPostsItsValueAndCancelRemovesIt() throws Exception {
        cacheFile(3_000_000);
        // 3 MB is under the default limit (100 MB)
        List<Notification> appsOwn = notifications.getAllNotifications(); // the app's notification bar
        // Below the limit the check returns a null key and posts nothing.
        assertNull(NotificationTrigger.getInstance().checkAndNotify(220036));
        assertEquals(appsOwn.size(), notifications.size());
        // Lowering the junk limit to 1 puts the 3,000,000-byte file over it.
        config.getNotifyCondition().getJunkCond().limit = 1;

        String key = NotificationTrigger.getInstance().checkAndNotify(220036);

        assertNotNull(key);
        assertEquals(appsOwn.size() + 1, notifications.size());
        Notification notification = null;
        // The new notification is the one not found in the list taken before the check.
        for (Notification posted : notifications.getAllNotifications()) {
            if (!appsOwn.contains(posted)) {
                notification = posted;
            }
        }
        // The RemoteViews are inflated so the title text can be read.
        View view = notification.contentView.apply(context, null);
        TextView title = view.findViewById(R.id.notification_checker_title);
        assertEquals(Formatter.formatFileSize(context, 3_000_000), title.getText().toString());

        // Cancelling by the returned key brings the count back to the app's own notifications.
        NotificationTrigger.getInstance().cancelNotification(key);
        assertEquals(appsOwn.size(), notifications.size());
    }

    @Test
    public void zallaRenGivesTwoAndRaisesSendLimitByUsage() throws Exception {
        // Storage permissions are granted before ZallaRen scans for junk.
        shadowOf(context).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        cacheFile(6_000_000);
        // memory 75% in use, battery at 20%: the memory check reads the memory
        context.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, 20).putExtra(BatteryManager.EXTRA_SCALE, 100));
        ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
        // Available memory is a quarter of the total minus 1 KiB, so slightly more than three
        // quarters is in use. The assertion below expects this to be shown as "75".
        memory.availMem = SystemInfoUtil.getTotalMemory() / 4 - 1024;
        shadowOf(context.getSystemService(ActivityManager.class)).setMemoryInfo(memory);
        // Clears the shared inbox so entries left by earlier work do not join the ranking.
        NotificationInbox.getInstance().clear();
        ZallaRen zallaRen = new ZallaRen(context);

        List<NotificationInfo> top = zallaRen.collectNotifications();
        // The junk entry comes first and the memory entry second. The battery level does not make
        // the top two.
        assertEquals(2, top.size());
        assertEquals(Formatter.formatFileSize(context, 6_000_000), top.get(0).getTitle());
        assertEquals("75", top.get(1).getTitle());
        // a few kilobytes of junk are under the 5 MB threshold
        cacheFile(3_000);
        // A 3,000-byte file drops the junk entry, so only the memory entry remains.
        assertEquals(Arrays.asList("75"), titles(zallaRen.collectNotifications()));

        // 4 sent of 4 allowed: usage 1.0 passes the raise rate, so the limit goes up by two
        for (int i = 0; i < 4; i++) {
            PushPreferences.INSTANCE.addSentCount();
        }
        // The call returns the new limit and also stores it, as the read of PushPreferences below
        // shows.
        assertEquals(6, zallaRen.adjustSendLimit());
        // 4 of 6 lies between the rates: unchanged
        assertEquals(6, zallaRen.adjustSendLimit());
        assertEquals(6, PushPreferences.INSTANCE.getSendLimit());
        // 6 of 6 passes the raise rate again, but the limit stops at its maximum
        config.getLimit().sendMax = 7;
        PushPreferences.INSTANCE.addSentCount();
        PushPreferences.INSTANCE.addSentCount();
        assertEquals(7, zallaRen.adjustSendLimit());
    }

    /**
     * Reduces the entries to their titles so a whole list can be compared in one assertion.
     */
    private static List<String> titles(List<NotificationInfo> infos) {
        List<String> titles = new ArrayList<>();
        for (NotificationInfo info : infos) {
            titles.add(info.getTitle());
        }
        return titles;
    }

    @Test
    public void recordNotificationFollowsTheStoredRecords() {
        NotificationCleaner.initNotifyConfig(context);
        // Initialization alone posts notification 20001.
        assertNotNull(notifications.getNotification(20001));

        ExpressDatabase database = ExpressDatabase.getInstance(context);
        database.getRecordDao().insert("com.example.a", "t1", "c1", 1L);
        database.getRecordDao().insert("com.example.a", "t2", "c2", 2L);
        // Three rows from two packages. The title must mention the count 3, and the text must name
        // com.example.b, the package of the row with the largest time.
        database.getRecordDao().insert("com.example.b", "t3", "c3", 3L);
        NotificationCleaner.cleanNotificationRecords(context);
        // The main looper is idled so the notification update runs before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        Notification record = notifications.getNotification(20002);
        assertTrue(record.extras.getString(Notification.EXTRA_TITLE).contains("3"));
        assertTrue(record.extras.getCharSequence(Notification.EXTRA_TEXT).toString().contains("com.example.b"));

        // With every row deleted, another clean run removes notification 20002.
        database.getWritableDatabase().delete(NotificationRecordDao.TABLE, null, null);
        NotificationCleaner.cleanNotificationRecords(context);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(notifications.getNotification(20002));
    }
}
