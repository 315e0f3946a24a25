package com.vallelia.cleaner.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/** Keeps the notification bar in the foreground while its switch is on. */
public class NotificationBarService extends Service {

    /** Every start enters the foreground with the bar (Android O asks it); with the bar switched off it leaves again. */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        startForeground(ServiceController.NOTIFICATION_BAR_ID, ServiceController.getInstance().buildNotificationBar(this));
        if (!ServiceController.isNotificationBarOn()) {
            stopForeground(true);
        }
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
