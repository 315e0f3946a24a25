package dl.locale;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.vallelia.cleaner.service.ServiceController;

/** Rebuilds the resident notification bar in the new language when the system locale changes. */
public class LanguageMonitor extends BroadcastReceiver {

    public static void register(Context context) {
        context.registerReceiver(new LanguageMonitor(), new IntentFilter(Intent.ACTION_LOCALE_CHANGED));
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        ServiceController.getInstance().updateNotificationBar();
    }
}
