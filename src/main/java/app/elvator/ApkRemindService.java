package app.elvator;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/** The APK install reminder's tap on Android O and later: opens the installer for the reminded APK. */
public class ApkRemindService extends Service {
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        ApkRemindReceiver.install(this, intent);
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
