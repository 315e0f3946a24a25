package app.notifyrecord;

import android.app.Notification;
import android.os.Bundle;
import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;

import com.d.database.db.ExpressDatabase;

import app.notification.NotificationParserFactory;

import java.util.Objects;

// The notification cleaner's listener: records each notification another app posts, then clears it from the bar.
public class NotificationRecordService extends NotificationListenerService {

    /** Android has connected the listener: the organizer is on, and says so. */
    @Override
    public void onListenerConnected() {
        NotificationCleaner.initNotifyConfig(this);
    }

    @Override
    public void onNotificationPosted(StatusBarNotification sbn) {
        String packageName = NotificationParserFactory.parseForDevice(sbn);
        if (getPackageName().equals(packageName)) {
            return;
        }
        Bundle extras = sbn.getNotification().extras;
        ExpressDatabase.getInstance(this).getRecordDao().insert(packageName,
                Objects.toString(extras.getCharSequence(Notification.EXTRA_TITLE), null),
                Objects.toString(extras.getCharSequence(Notification.EXTRA_TEXT), null), sbn.getPostTime());
        cancelNotification(sbn.getKey());
    }
}
