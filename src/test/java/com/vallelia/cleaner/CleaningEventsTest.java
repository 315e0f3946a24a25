/*
 * Calls the application's `onChargeAndTaskEvent` directly with `CleanEvent` codes and checks what
 * comes out: `PushMessage` objects collected by the `onMessage` subscriber, or a sticky
 * `CleanEvent` on the default `EventBus`. `setUp` must run first. It points `AppContextHolder` at
 * the Robolectric application, creates the `JunkInitializer`, attaches a fresh `IDOApp` to that
 * context and registers the test on the bus. `tearDown` unregisters and clears sticky events.
 * `place` and `await` are public statics, also used by `PushMessagesTest`, for putting files on
 * external storage and waiting for results.
 */
package com.vallelia.cleaner;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.BatteryManager;
import android.os.Environment;
import android.os.Looper;

import com.v.junk.JunkInitializer;
import com.v.junk.bean.junkclean.ApkFileBean;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import dl.app.AppContextHolder;
import dl.battery.BatteryInfo;
import dl.event.CleanEvent;
import dl.message.PushMessage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** CleanerApplication's cleaning and battery events, handled the way the app's event bus hands them over. */
@RunWith(RobolectricTestRunner.class)
@Config(application = IDOApp.class)
public class CleaningEventsTest {
    /**
     * Copy-on-write because `message()` streams over this list while the subscriber may be
     * appending from whichever thread posted.
     */
    private final List<PushMessage<?>> dispatched = new CopyOnWriteArrayList<>();
    private Application context;
    private IDOApp app;

    /**
     * With `EventBus`'s default thread mode, this runs on the posting thread and records every
     * `PushMessage` in arrival order.
     */
    @Subscribe
    public void onMessage(PushMessage<?> message) {
        dispatched.add(message);
    }

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        // Both holder fields point at the test application before any app code runs.
        AppContextHolder.context = context;
        AppContextHolder.appContext = context;
        new JunkInitializer(context);
        // A new `IDOApp` per test, attached by hand to the Robolectric application as its base
        // context, rather than the instance Robolectric created.
        app = new IDOApp();
        app.attachBaseContext(context);
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
        // Sticky events outlive a test in the default bus; `autoCleanPostsCleanFinished` reads
        // one, so clearing stops a stale code from carrying over.
        EventBus.getDefault().removeAllStickyEvents();
    }

    /**
     * Copies the resource `/cleaning/` plus `resource` into the external `Download` folder under
     * `name`, replacing any earlier copy. It then backdates the modification time by `ageDays`
     * days; for example, 40 makes the file 40 days old. A missing resource yields a null stream,
     * and `Files.copy` then throws.
     */
    public static File place(String resource, String name, long ageDays) throws Exception {
        File file = new File(new File(Environment.getExternalStorageDirectory(), "Download"), name);
        file.getParentFile().mkdirs();
        try (InputStream in = CleaningEventsTest.class.getResourceAsStream("/cleaning/" + resource)) {
            Files.copy(in, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        file.setLastModified(System.currentTimeMillis() - TimeUnit.DAYS.toMillis(ageDays));
        return file;
    }

    /**
     * Polls up to 500 rounds, each running all due main-looper tasks and then sleeping 20 ms,
     * which is about 10 s of wall time; work on other threads can finish while its posted
     * callbacks are run, and the final assert fails on timeout.
     */
    public static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(done.getAsBoolean());
    }

    /**
     * Returns the first recorded message of that type, or null, so a type sent twice is judged by
     * its first arrival.
     */
    private PushMessage<?> message(int type) {
        return dispatched.stream().filter(m -> m.getType() == type).findFirst().orElse(null);
    }

    @Test
    public void apkScanDispatchesOldAndInstalledPackagesOnly() throws Exception {
        // Three APKs: one 40 days old and two a day old; only the old one and the file copied from
        // `installed.apk` are expected in the result, so the fresh `remind.apk` copy must be
        // dropped.
        File old = place("kept.apk", "old.apk", 40);
        place("remind.apk", "fresh.apk", 1);
        File installed = place("installed.apk", "installed.apk", 1);
        PackageInfo info = new PackageInfo();
        info.packageName = "com.example.installed";
        shadowOf(context.getPackageManager()).installPackage(info);

        app.onChargeAndTaskEvent(new CleanEvent(105));

        await(() -> message(220045) != null);
        Intent data = (Intent) message(220045).getData();
        List<ApkFileBean> beans = data.getParcelableArrayListExtra(StringDecoder.decode(""));
        // Two beans: the old file is expired and not installed, the installed file is the reverse.
        assertEquals(2, beans.size());
        for (ApkFileBean bean : beans) {
            boolean isOld = bean.getPath().equals(old.getAbsolutePath());
            assertTrue(isOld || bean.getPath().equals(installed.getAbsolutePath()));
            assertEquals(isOld, bean.isExpired());
            assertEquals(!isOld, bean.isInstalled());
        }
    }

    @Test
    public void autoCleanPostsCleanFinished() throws Exception {
        // The result is a sticky `CleanEvent` with code 907, read through `getStickyEvent` because
        // the subscriber only takes `PushMessage`.
        app.onChargeAndTaskEvent(new CleanEvent(908));
        await(() -> {
            CleanEvent<?> sticky = EventBus.getDefault().getStickyEvent(CleanEvent.class);
            return sticky != null && sticky.getCode() == 907;
        });
    }

    @Test
    public void lowBatteryAndChargeStopDispatchUnderDefaultSwitches() {
        // No `await` here: right after this call, 20% while discharging must already have produced
        // both messages.
        app.onChargeAndTaskEvent(new CleanEvent<>(9, new BatteryInfo(20, BatteryManager.BATTERY_STATUS_DISCHARGING)));
        assertTrue(message(220022) != null && message(220081) != null);

        // Two events in order, charging at 50% then discharging at 65%, come before message 220008
        // is expected.
        app.onChargeAndTaskEvent(new CleanEvent<>(14, new BatteryInfo(50, BatteryManager.BATTERY_STATUS_CHARGING)));
        app.onChargeAndTaskEvent(new CleanEvent<>(16, new BatteryInfo(65, BatteryManager.BATTERY_STATUS_DISCHARGING)));
        assertTrue(message(220008) != null);
    }

    @Test
    public void largePicturesAreReported() throws Exception {
        File pictures = new File(Environment.getExternalStorageDirectory(), "DCIM");
        pictures.mkdirs();
        // One 3 MiB and one 1 KiB picture; the reported long extra must be exactly 3 × 1024 × 1024
        // = 3145728, so the small file is not counted.
        Files.write(new File(pictures, "big.jpg").toPath(), new byte[3 * 1024 * 1024]);
        Files.write(new File(pictures, "small.jpg").toPath(), new byte[1024]);

        app.onChargeAndTaskEvent(new CleanEvent(104));

        await(() -> message(220024) != null);
        Intent data = (Intent) message(220024).getData();
        assertEquals(3L * 1024 * 1024, data.getLongExtra(StringDecoder.decode(""), 0L));
    }
}
