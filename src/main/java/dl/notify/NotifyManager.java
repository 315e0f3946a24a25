package dl.notify;

import android.content.Context;

import com.vallelia.cleaner.service.ServiceController;

// Shows or removes the notification bar as its setting says (e.g. once notifications are allowed again).
public final class NotifyManager {
    private static final NotifyManager instance = new NotifyManager();

    private NotifyManager() {
    }

    public static NotifyManager getInstance() {
        return instance;
    }

    public void refresh(Context context) {
        if (ServiceController.isNotificationBarOn()) {
            ServiceController.getInstance().updateNotificationBar();
        } else {
            ServiceController.getInstance().cancelNotificationBar();
        }
    }
}
