package com.kk.keepalive.process;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.kj.KJ;
import com.vallelia.cleaner.service.ServiceController;

/** The partner keep-alive service (in its own process): brings the main one back when started. */
public class KJDaeService extends Service {

    @Override
    public void onCreate() {
        super.onCreate();
        startForeground(ServiceController.NOTIFICATION_BAR_ID, ServiceController.getInstance().buildNotificationBar(this));
        KJ.startOthers(this, KJDaeService.class.getCanonicalName());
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
