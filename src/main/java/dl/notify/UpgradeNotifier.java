/*
 * A singleton offers an upgrade through a notification that opens UpgradeActivity. As the Beta
 * download listener, it turns download callbacks into CleanEvent posts on the default EventBus.
 * startDownload removes the offer, posts progress 0, registers itself and starts the download.
 * onReceive then posts each percentage, and onCompleted hands the saved file to ApkInstaller
 * before posting its final event. A failed download only cancels DownloadNotifier and posts no
 * event.
 */
package dl.notify;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.god.clean.speed.clear.R;
import com.kunyu.lib.app_proxy.app.AppProxy;
import com.tencent.bugly.beta.Beta;
import com.tencent.bugly.beta.download.DownloadListener;
import com.tencent.bugly.beta.download.DownloadTask;
import com.vallelia.cleaner.UpgradeActivity;

import org.greenrobot.eventbus.EventBus;

import dl.event.CleanEvent;
import dl.upgrade.ApkInstaller;

/**
 * Upgrade offer and download: the "new version" notification, and the upgrade download (run by the
 * upgrade SDK) reported as CleanEvent 20 with 0..100, then -1 when the APK is complete.
 */
public class UpgradeNotifier implements DownloadListener {

    public static final int EVENT_DOWNLOAD = 20;
    public static final int NOTIFICATION_ID = 1002;
    static final String CHANNEL_ID = "upgrade_offer";
    private static final UpgradeNotifier instance = new UpgradeNotifier();

    public static UpgradeNotifier getInstance() {
        return instance;
    }

    public void showNotification() {
        Context context = AppProxy.getContext();
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // The channel, named with the find_new_version string, is created once on API 26 or later;
        // later calls leave it as it is.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && manager.getNotificationChannel(CHANNEL_ID) == null) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    context.getString(R.string.find_new_version), NotificationManager.IMPORTANCE_DEFAULT));
        }
        Intent intent = new Intent(context, UpgradeActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // NOTIFICATION_ID is also the request code, and FLAG_UPDATE_CURRENT refreshes the intent
        // if the offer is shown again.
        PendingIntent contentIntent = PendingIntent.getActivity(context, NOTIFICATION_ID, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        NotificationManagerCompat.from(context).notify(NOTIFICATION_ID,
                new NotificationCompat.Builder(context, CHANNEL_ID)
                        .setSmallIcon(R.mipmap.ic_launcher)
                        .setContentTitle(context.getString(R.string.find_new_version))
                        .setContentText(context.getString(R.string.update_now))
                        .setContentIntent(contentIntent)
                        .setAutoCancel(true)
                        .build());
    }

    public void startDownload() {
        // The offer is removed before the download begins, and subscribers see progress 0 before
        // any onReceive.
        NotificationManagerCompat.from(AppProxy.getContext()).cancel(NOTIFICATION_ID);
        EventBus.getDefault().post(new CleanEvent(EVENT_DOWNLOAD, 0));
        // Registering before the download starts means its callbacks reach this instance from the
        // start.
        Beta.registerDownloadListener(this);
        Beta.startDownload();
    }

    @Override
    public void onReceive(DownloadTask task) {
        long total = task.getTotalLength();
        // The percentage is saved*100/total in long arithmetic, truncated and capped at 100; for
        // example, 512 of 2048 bytes gives 25. An unknown or zero total reports 0 instead of
        // dividing by zero.
        int progress = total <= 0 ? 0 : (int) Math.min(100, task.getSavedLength() * 100 / total);
        EventBus.getDefault().post(new CleanEvent(EVENT_DOWNLOAD, progress));
    }

    @Override
    public void onCompleted(DownloadTask task) {
        // The file is stored before the completion event, so a subscriber reacting to that event
        // can already get the APK from ApkInstaller.
        ApkInstaller.getInstance().setApkFile(task.getSaveFile());
        EventBus.getDefault().post(new CleanEvent(EVENT_DOWNLOAD, -1));
    }

    @Override
    public void onFailed(DownloadTask task, int code, String message) {
        dl.upgrade.DownloadNotifier.getInstance().cancel();
    }
}
