package com.vallelia.cleaner.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/** Keeps the notification bar in the foreground. */
public class NotificationBarService extends Service {

    @Override
    public void onCreate() {
        super.onCreate();
        startForeground(ServiceController.NOTIFICATION_BAR_ID, ServiceController.getInstance().buildNotificationBar(this));
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
