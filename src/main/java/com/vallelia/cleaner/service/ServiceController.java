/*
 * A process-wide singleton, reached through getInstance and the application context from AppProxy,
 * that owns the app's long-lived pieces. registerReceivers, startScheduler and startMonitor are
 * synchronized and guarded, so repeated calls add no second receiver, timer or file observer.
 * Broadcasts, timers and the download watcher all end as CleanEvents on the default EventBus.
 * refreshTools feeds the used-memory figure into buildNotificationBar, which
 * NotificationBarService also uses for its foreground notification.
 */
package com.vallelia.cleaner.service;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Environment;
import android.os.FileObserver;
import android.os.Handler;
import android.os.Looper;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.b.common.manager.SettingManager;
import com.god.clean.speed.clear.R;
import com.kj.KJ;
import com.kunyu.lib.app_proxy.app.AppProxy;
import com.vallelia.cleaner.HomeActivity;

import java.io.File;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

import app.elvator.ApkInstallNotifier;
import dl.battery.BatteryInfo;
import dl.event.CleanEvent;
import dl.prefs.PrefsUtil;

/**
 * The app's resident parts: the notification bar (and the service that keeps it in the foreground),
 * the system receivers that turn battery/screen broadcasts into CleanEvents, the auto-clean scheduler
 * and the download-folder monitor.
 */
public class ServiceController {

    /**
     * Shared by notify, cancel, startForeground and the PendingIntent request code, so all of them
     * address the same notification.
     */
    public static final int NOTIFICATION_BAR_ID = 1001;
    static final String CHANNEL_ID = "notification_bar";
    private static final long AUTO_CLEAN_PERIOD = TimeUnit.HOURS.toMillis(2);
    private static final long STATUS_CHECK_PERIOD = TimeUnit.HOURS.toMillis(1);
    private static final ServiceController instance = new ServiceController();

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private boolean receiversRegistered;
    private boolean schedulerStarted;
    private FileObserver downloadObserver;
    /**
     * Percentage of RAM in use; it is -1 until refreshTools first runs, and while it is -1 the bar
     * shows the one-key-clean text.
     */
    private int memoryPercent = -1;

    public static ServiceController getInstance() {
        return instance;
    }

    private Context context() {
        return AppProxy.getContext();
    }

    /** Push: the switch-checked push refresh (event 903) runs once the start is done and listening. */
    public void initPushService() {
        // Whatever thread calls this, the event itself is always posted from the main thread.
        mainHandler.post(() -> EventBus.getDefault().post(new CleanEvent(903)));
    }

    public Notification buildNotificationBar(Context context) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Channels exist only from Android O; the lookup makes creation happen once, and
        // IMPORTANCE_LOW keeps the bar silent.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && manager.getNotificationChannel(CHANNEL_ID) == null) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    context.getString(R.string.app_name), NotificationManager.IMPORTANCE_LOW));
        }
        Intent open = new Intent(context, HomeActivity.class);
        open.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Using the notification id as request code with FLAG_UPDATE_CURRENT reuses one
        // PendingIntent across rebuilds.
        PendingIntent contentIntent = PendingIntent.getActivity(context, NOTIFICATION_BAR_ID, open,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        // Example: after refreshTools stored 75, the text is notification_bar_memory formatted
        // with 75.
        String text = memoryPercent < 0 ? context.getString(R.string.one_key_clean)
                : context.getString(R.string.notification_bar_memory, memoryPercent);
        // Ongoing keeps the user from swiping the bar away, and only-alert-once stops each
        // refreshTools update from alerting again.
        return new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle(context.getString(R.string.app_name))
                .setContentText(text)
                .setContentIntent(contentIntent)
                .setOngoing(true)
                .setOnlyAlertOnce(true)
                .build();
    }

    /** The user's notification-bar switch (Settings); while it is off nothing posts the bar. */
    public static boolean isNotificationBarOn() {
        // Defaults to on when the preference was never written.
        return PrefsUtil.getBoolean(SettingManager.KEY_NOTIFY_BAR, true);
    }

    public void updateNotificationBar() {
        if (!isNotificationBarOn()) {
            return;
        }
        NotificationManagerCompat.from(context()).notify(NOTIFICATION_BAR_ID, buildNotificationBar(context()));
    }

    public void cancelNotificationBar() {
        NotificationManagerCompat.from(context()).cancel(NOTIFICATION_BAR_ID);
        // the bar is also the running bar services' foreground notification: started again, they leave the foreground
        startNotificationService();
        KJ.startOthers(context(), null);
    }

    public void startNotificationService() {
        Intent intent = new Intent(context(), NotificationBarService.class);
        // From Android O a background start must use startForegroundService, which obliges
        // NotificationBarService to call startForeground soon after; that is why it calls it on
        // every start.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context().startForegroundService(intent);
        } else {
            context().startService(intent);
        }
    }

    public synchronized void registerReceivers() {
        // Without this guard, each call would add receivers, and every broadcast would post its
        // event once per registration.
        if (receiversRegistered) {
            return;
        }
        receiversRegistered = true;
        IntentFilter filter = new IntentFilter();
        // ACTION_BATTERY_CHANGED cannot be declared in the manifest, so it only arrives through a
        // runtime registration like this one.
        filter.addAction(Intent.ACTION_BATTERY_CHANGED);
        filter.addAction(Intent.ACTION_POWER_CONNECTED);
        filter.addAction(Intent.ACTION_POWER_DISCONNECTED);
        filter.addAction(Intent.ACTION_USER_PRESENT);
        context().registerReceiver(new SystemReceiver(), filter);
        // Package broadcasts carry a package: URI, and a filter without a data scheme matches none
        // of them; this is why they get their own filter.
        IntentFilter packages = new IntentFilter(Intent.ACTION_PACKAGE_ADDED);
        packages.addDataScheme("package");
        context().registerReceiver(new SystemReceiver(), packages);
    }

    /**
     * Every two hours the background memory clean (event 908, run if its switches allow it); every hour, the unit of
     * the checks' intervals, the phone status checks (event 912).
     */
    public synchronized void startScheduler() {
        if (schedulerStarted) {
            return;
        }
        schedulerStarted = true;
        // Each event gets its own self-repeating chain on the main handler.
        postEvery(908, AUTO_CLEAN_PERIOD);
        postEvery(912, STATUS_CHECK_PERIOD);
    }

    private void postEvery(final int event, final long period) {
        // The first event fires one period after the call, not at once; each run re-posts itself
        // with the same delay, so the chain never ends. Handler delays use uptime, so time in deep
        // sleep does not count.
        mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                EventBus.getDefault().post(new CleanEvent(event));
                mainHandler.postDelayed(this, period);
            }
        }, period);
    }

    /** Watches the download folder: a finished .apk there starts the APK junk scan (event 105). */
    public synchronized void startMonitor() {
        // A non-null observer means watching has started; the field also keeps a strong reference,
        // because a FileObserver that is garbage collected stops sending events.
        if (downloadObserver != null) {
            return;
        }
        File downloads = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        // CLOSE_WRITE catches a file finished in place, MOVED_TO one renamed into the folder; path
        // is relative to the folder and may be null.
        downloadObserver = new FileObserver(downloads.getPath(), FileObserver.CLOSE_WRITE | FileObserver.MOVED_TO) {
            @Override
            public void onEvent(int event, String path) {
                // Lower-casing makes a name such as Setup.APK match as well.
                if (path != null && path.toLowerCase().endsWith(".apk")) {
                    EventBus.getDefault().post(new CleanEvent(105));
                }
            }
        };
        downloadObserver.startWatching();
    }

    public void refreshAll() {
        refreshTools();
    }

    /** Re-reads the memory figure the bar shows and updates the bar. */
    public void refreshTools() {
        ActivityManager activityManager = (ActivityManager) context().getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        activityManager.getMemoryInfo(info);
        // Used share is (total − available) × 100 / total in long arithmetic before the int cast;
        // e.g. 8,000 MB total and 2,000 MB available give 75. A non-positive total gives -1, which
        // brings back the default bar text.
        memoryPercent = info.totalMem <= 0 ? -1 : (int) ((info.totalMem - info.availMem) * 100 / info.totalMem);
        updateNotificationBar();
    }

    /**
     * One instance serves each of the two filters, and the action picks the branch.
     */
    static class SystemReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // The installed package's name is the URI's scheme-specific part, e.g. package:a.b
            // gives a.b.
            if (Intent.ACTION_PACKAGE_ADDED.equals(action)) {
                ApkInstallNotifier.instanceProvider.getInstance()
                        .cancelNotification(intent.getData().getSchemeSpecificPart());
                return;
            }
            if (Intent.ACTION_USER_PRESENT.equals(action)) {
                EventBus.getDefault().post(new CleanEvent(108));
                return;
            }
            // Power connect and disconnect intents carry no battery extras, so the sticky
            // ACTION_BATTERY_CHANGED intent is fetched with a null receiver, which returns it
            // without registering anything.
            Intent battery = Intent.ACTION_BATTERY_CHANGED.equals(action) ? intent
                    : context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
            BatteryInfo info = null;
            if (battery != null) {
                int scale = battery.getIntExtra(BatteryManager.EXTRA_SCALE, 100);
                // Level as a percentage: level 45 of scale 50 gives 90; a missing scale, or one of
                // zero or below, falls back to 100.
                int level = battery.getIntExtra(BatteryManager.EXTRA_LEVEL, 0) * 100 / (scale <= 0 ? 100 : scale);
                info = new BatteryInfo(level, battery.getIntExtra(BatteryManager.EXTRA_STATUS,
                        BatteryManager.BATTERY_STATUS_UNKNOWN));
            }
            // info is null only when no battery intent was available; the event is posted with it
            // anyway.
            if (Intent.ACTION_BATTERY_CHANGED.equals(action)) {
                EventBus.getDefault().post(new CleanEvent(9, info));
            } else if (Intent.ACTION_POWER_CONNECTED.equals(action)) {
                EventBus.getDefault().post(new CleanEvent(14, info));
            } else if (Intent.ACTION_POWER_DISCONNECTED.equals(action)) {
                EventBus.getDefault().post(new CleanEvent(16, info));
            }
        }
    }
}
