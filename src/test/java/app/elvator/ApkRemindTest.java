/*
 * Follows the APK install reminder from start to end. A placed APK and CleanEvent 104 post
 * notification 152. Its content intent starts ApkRemindService, which starts a view intent for the
 * APK through a FileProvider URI. A package-added broadcast then removes the notification only
 * when it names the APK's package.
 */
package app.elvator;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import androidx.core.content.FileProvider;

import com.vallelia.cleaner.CleaningEventsTest;
import com.vallelia.cleaner.IDOApp;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNotificationManager;

import java.io.File;

import dl.event.CleanEvent;
import dl.upgrade.ApkInstaller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(application = IDOApp.class)
public class ApkRemindTest {

    /** The install reminder's tap opens the installer for its APK; that package's install removes the reminder. */
    @Test
    public void reminderTapOpensInstallerAndPackageInstallRemovesIt() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The returned file is the one whose FileProvider URI the installer intent must carry.
        File apk = CleaningEventsTest.place("remind.apk", "remind.apk", 0);
        ShadowNotificationManager notifications = shadowOf(app.getSystemService(NotificationManager.class));
        EventBus.getDefault().post(new CleanEvent(104));
        // Blocks until notification id 152 has been posted in reaction to the event.
        CleaningEventsTest.await(() -> notifications.getNotification(152) != null);

        // Clearing both recorded queues makes the next started service and activity the ones
        // caused by the tap.
        shadowOf(app).clearStartedServices();
        shadowOf(app).clearNextStartedActivities();
        notifications.getNotification(152).contentIntent.send();
        Intent tap = shadowOf(app).getNextStartedService();
        // The tap starts a service and not an activity, and the package manager resolves that
        // service to ApkRemindService.
        assertEquals(ApkRemindService.class.getName(), app.getPackageManager().resolveService(tap, 0).serviceInfo.name);
        // The started service is not run automatically, so it is built and started here with the
        // tap's intent.
        Robolectric.buildService(ApkRemindService.class, tap).create().startCommand(0, 1);
        Intent install = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals(ApkInstaller.APK_MIME_TYPE, install.getType());
        // The expected URI uses the authority formed from the package name followed by
        // ApkInstaller.AUTHORITY_SUFFIX.
        assertEquals(FileProvider.getUriForFile(app, app.getPackageName() + ApkInstaller.AUTHORITY_SUFFIX, apk),
                install.getData());

        app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.fromParts("package", "com.example.other", null)));
        // The main looper is idled so the broadcast reaches its receiver before the check.
        shadowOf(Looper.getMainLooper()).idle();
        // An install of an unrelated package leaves the reminder in place.
        assertNotNull(notifications.getNotification(152));
        // com.example.remind is the package this test expects the placed APK to carry.
        app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.fromParts("package", "com.example.remind", null)));
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(notifications.getNotification(152));
    }
}
