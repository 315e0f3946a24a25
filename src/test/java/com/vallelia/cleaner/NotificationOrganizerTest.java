/*
 * Builds the home page and a `NotificationRecordService`, connects the listener, then feeds it
 * four `StatusBarNotification`s through `post`. `post` adds each one to the shadow's active list
 * and then calls `onNotificationPosted`. Connecting must post notification 20001, and after the
 * four posts only one notification stays active. Clicking the home page's `notify_org` view must
 * then post notification 20002, whose title carries the count 3 and whose text names the two
 * packages, newest first.
 */
package com.vallelia.cleaner;

import android.app.Notification;
import android.app.NotificationManager;
import android.os.Process;
import android.service.notification.StatusBarNotification;

import com.god.clean.speed.clear.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowNotificationManager;
import org.robolectric.util.ReflectionHelpers;

import app.notifyrecord.NotificationRecordService;
import dl.app.AppContextHolder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** The notification listener records other apps' notifications; the home page's organizer counts them. */
@RunWith(RobolectricTestRunner.class)
@Config(application = IDOApp.class)
public class NotificationOrganizerTest {

    @Test
    public void listenerRecordsOtherAppsNotificationsAndOrganizerShowsThem() throws Exception {
        ShadowChoreographer.setPaused(true);
        AppContextHolder.context = AppContextHolder.appContext = RuntimeEnvironment.getApplication();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        NotificationRecordService service = Robolectric.setupService(NotificationRecordService.class);
        ShadowNotificationManager notifications = shadowOf(home.getSystemService(NotificationManager.class));
        service.onListenerConnected();
        assertNotNull(notifications.getNotification(20001)); // "Notification cleaner is on"
        // Post times of 1000 to 4000 ms set the order, so the later mail entry is listed before
        // chat.
        post(service, "com.example.chat", 1000L);
        post(service, "com.example.mail", 2000L);
        post(service, null, 3000L); // no package: recorded and counted, named nowhere
        post(service, home.getPackageName(), 4000L); // the app's own: left alone
        // Three of the four are recorded and leave the active list; the one left is the app's own,
        // which matches the count of 3 asserted below.
        assertEquals(1, service.getActiveNotifications().length);

        // The view may appear after setup, so the test waits for it before clicking.
        HomeActivityTest.waitFor(() -> home.findViewById(R.id.notify_org) != null);
        home.findViewById(R.id.notify_org).performClick();
        HomeActivityTest.waitFor(() -> notifications.getNotification(20002) != null);
        Notification organizer = notifications.getNotification(20002);
        assertEquals(home.getString(R.string.cleaning_record_title, "3"),
                organizer.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("com.example.mail, com.example.chat", // newest first
                organizer.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
    }

    /**
     * Every call builds the same title and text; `postTime` also serves as the id, so each call in
     * the test has a distinct id.
     */
    private static void post(NotificationRecordService service, String packageName, long postTime) {
        Notification notification = new Notification.Builder(service, "chat")
                .setContentTitle("Ann").setContentText("See you at 8").build();
        StatusBarNotification sbn = new StatusBarNotification("com.example.any", "com.example.any", (int) postTime, null,
                Process.myUid(), 0, 0, notification, Process.myUserHandle(), postTime);
        // Only the package is replaced; the id, post time and other values passed to the
        // constructor stay as given.
        ReflectionHelpers.setField(sbn, "pkg", packageName); // the constructor refuses no package, a parcel doesn't
        // Adding to the shadow first means the service already sees this entry in
        // `getActiveNotifications` while it handles the post.
        shadowOf(service).addActiveNotification(sbn);
        service.onNotificationPosted(sbn);
    }
}
