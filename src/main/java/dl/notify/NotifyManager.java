package dl.notify;

import android.content.Context;

import app.notifyrecord.NotificationCleaner;

// Re-posts the app's standing notifications (e.g. once notifications are allowed again).
public final class NotifyManager {
    private static final NotifyManager instance = new NotifyManager();

    private NotifyManager() {
    }

    public static NotifyManager getInstance() {
        return instance;
    }

    public void refresh(Context context) {
        NotificationCleaner.initNotifyConfig(context);
        NotificationCleaner.cleanNotificationRecords(context);
    }
}
