/*
 * Covers the in-app upgrade path. A CleanEvent with code 19, posted while a page is open, shows
 * the upgrade dialog, and confirming it starts a download with a progress notification. Code 20
 * events carry the progress value, and the download's completion hands the APK to an install
 * intent. The file also checks the update prompt helper and the Bugly Beta upgrade listener.
 * Finally, it checks that the periodic check records an upgrade check only under the China locale.
 */
package com.vallelia.cleaner;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;

import com.god.clean.speed.clear.R;
import com.su.bs.ui.activity.BaseActivity;
import com.tencent.bugly.beta.Beta;
import com.tencent.bugly.beta.download.DownloadTask;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Locale;

import app.battery.UpdateDialogHelper;
import dl.event.CleanEvent;
import dl.notify.UpgradeNotifier;
import dl.upgrade.ApkInstaller;
import dl.upgrade.DownloadNotifier;
import dl.upgradeui.UpgradeDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class UpgradeFlowTest {

    /**
     * The test's application, taken off the static EventBus in tearDown so it receives no events
     * posted in later tests.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(app);
    }

    /**
     * Returns the download's progress notification through the notification manager's shadow, or
     * null when none with that id is posted.
     */
    private Notification progressNotification() {
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        return shadowOf(manager).getNotification(DownloadNotifier.NOTIFICATION_ID);
    }

    /** Upgrade event with a page in front: the dialog; its confirm starts the download (0% toast + progress). */
    @Test
    public void upgradeEventShowsDialogAndConfirmStartsDownload() {
        ActivityController<BaseActivity> page = Robolectric.buildActivity(BaseActivity.class).setup();
        // The assertion right after the post expects the dialog to be showing already, with no
        // idle in between.
        EventBus.getDefault().post(new CleanEvent(19));
        assertTrue(ShadowDialog.getLatestDialog() instanceof UpgradeDialog);
        UpgradeDialog dialog = (UpgradeDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling lets the confirm's queued work run before the toast and the notification are
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(app.getString(R.string.updating_in_background), ShadowToast.getTextOfLatestToast());
        // EXTRA_PROGRESS holds the progress value stored in the notification's extras, and 0 means
        // the download has just begun.
        assertEquals(0, progressNotification().extras.getInt(Notification.EXTRA_PROGRESS));
        page.pause().stop().destroy();
    }

    /** The update prompt's helper shows its dialog. */
    @Test
    public void updateDialogHelperShowsThePrompt() {
        ActivityController<BaseActivity> page = Robolectric.buildActivity(BaseActivity.class).setup();
        // With a null second argument, the test checks only that a dialog is showing.
        UpdateDialogHelper.showUpdateDialog(page.get(), null);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        page.pause().stop().destroy();
    }

    /** Progress events update the notification; completion with no page open hands the APK to the installer. */
    @Test
    public void progressThenCompletionHandsApkToInstaller() throws IOException {
        ActivityController<BaseActivity> page = Robolectric.buildActivity(BaseActivity.class).setup();
        // A code-20 event with a second value of 50 is expected to set the notification's progress
        // to 50.
        EventBus.getDefault().post(new CleanEvent(20, 50));
        assertEquals(50, progressNotification().extras.getInt(Notification.EXTRA_PROGRESS));
        // The page is destroyed before completion, so the download completes with no page open.
        page.pause().stop().destroy();

        File apk = new File(app.getFilesDir(), "upgrade.apk");
        try (FileOutputStream out = new FileOutputStream(apk)) {
            out.write(new byte[]{1, 2, 3});
        }
        // An anonymous DownloadTask that reports COMPLETE and returns the three-byte file as its
        // saved file. Its other methods do nothing.
        UpgradeNotifier.getInstance().onCompleted(new DownloadTask("http://localhost/upgrade.apk", "", "", "") {
            @Override public File getSaveFile() { return apk; }
            @Override public void download() { }
            @Override public void delete(boolean b) { }
            @Override public void stop() { }
            @Override public int getStatus() { return COMPLETE; }
            @Override public long getCostTime() { return 0; }
        });
        shadowOf(Looper.getMainLooper()).idle();
        // Completion removes the progress notification.
        assertNull(progressNotification());
        Intent install = shadowOf(app).getNextStartedActivity();
        // Other started activities may come first, so intents are popped until an ACTION_VIEW one
        // appears. If none does, install ends up null.
        while (install != null && !Intent.ACTION_VIEW.equals(install.getAction())) {
            install = shadowOf(app).getNextStartedActivity();
        }
        // The install intent must carry the APK MIME type so the system routes it to the package
        // installer.
        assertEquals(ApkInstaller.APK_MIME_TYPE, install.getType());
    }

    /** Bugly's upgrade listener, set at the app's start, opens the upgrade page. */
    @Test
    public void betaUpgradeListenerOpensUpgradeActivity() {
        // The listener is read from the Beta class, so this call relies on the app's start having
        // set it.
        Beta.upgradeListener.onUpgrade(0, null, false, false);
        Intent next = shadowOf(app).getNextStartedActivity();
        while (next != null && !UpgradeActivity.class.getName().equals(next.getComponent().getClassName())) {
            next = shadowOf(app).getNextStartedActivity();
        }
        assertNotNull(next);
    }

    /** The periodic check asks the upgrade SDK only in the CN region, the one where the app sets it up. */
    @Test
    public void periodicCheckAsksForUpgradeOnlyInCnRegion() {
        SharedPreferences checks = app.getSharedPreferences("periodic_check", Context.MODE_PRIVATE);
        Locale region = Locale.getDefault();
        // Under the default locale, the check must leave no last_upgrade_check key.
        PeriodicChecker.check();
        assertFalse(checks.contains("last_upgrade_check"));
        // The default locale is JVM-wide, so the finally block restores it even if the check
        // throws, keeping later tests out of the China region.
        Locale.setDefault(Locale.CHINA);
        try {
            PeriodicChecker.check();
        } finally {
            Locale.setDefault(region);
        }
        assertTrue(checks.contains("last_upgrade_check"));
    }
}
