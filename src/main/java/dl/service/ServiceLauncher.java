package dl.service;

import android.content.Context;
import android.content.Intent;
import android.os.Build;

public class ServiceLauncher {

    /** Starts one of the app's services by class name (as a foreground service from O on). */
    public static void start(Context context, String serviceClassName) {
        Intent intent = new Intent();
        intent.setClassName(context, serviceClassName);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.startForegroundService(intent);
        } else {
            context.startService(intent);
        }
    }
}
