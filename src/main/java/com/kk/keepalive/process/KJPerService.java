package com.kk.keepalive.process;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.kj.KJ;
import com.vallelia.cleaner.service.ServiceController;

/** The main keep-alive service: runs in the foreground with the notification bar and keeps its partner up. */
public class KJPerService extends Service {

    @Override
    public void onCreate() {
        super.onCreate();
        startForeground(ServiceController.NOTIFICATION_BAR_ID, ServiceController.getInstance().buildNotificationBar(this));
        KJ.startOthers(this, KJPerService.class.getCanonicalName());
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
