/*
 * Shows and removes the one ongoing upgrade-download notification under id 1003 on the
 * low-importance upgrade channel. showProgress saves the application context, makes sure the
 * channel exists, and posts the notification again on every call, so the same id is replaced with
 * the new percentage. cancel uses the context saved by the last showProgress, so before any
 * showProgress call it does nothing.
 */
package dl.upgrade;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.god.clean.speed.clear.R;

/** The progress notification of the upgrade download. */
public class DownloadNotifier {

    public static final int NOTIFICATION_ID = 1003;
    static final String CHANNEL_ID = "upgrade";
    private static final DownloadNotifier instance = new DownloadNotifier();

    private Context context;

    public static DownloadNotifier getInstance() {
        return instance;
    }

    public void showProgress(Context context, int progress) {
        // Saves the application context rather than the caller's, so cancel can reach the
        // notification manager later.
        this.context = context.getApplicationContext();
        createChannel(this.context);
        // The bar's maximum is 100, so progress is a percentage; 45 shows a bar that is 45% full.
        // setOnlyAlertOnce keeps the updates after the first one silent.
        NotificationManagerCompat.from(this.context).notify(NOTIFICATION_ID,
                new NotificationCompat.Builder(this.context, CHANNEL_ID)
                        .setSmallIcon(R.mipmap.ic_launcher)
                        .setContentTitle(this.context.getString(R.string.upgrade_downloading))
                        .setContentText(this.context.getString(R.string.ads_downloading, progress))
                        .setProgress(100, progress, false)
                        .setOngoing(true)
                        .setOnlyAlertOnce(true)
                        .build());
    }

    public void cancel() {
        if (context != null) {
            NotificationManagerCompat.from(context).cancel(NOTIFICATION_ID);
        }
    }

    static void createChannel(Context context) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Channels exist only from Android O. The existing-channel check means the channel is
        // created once, and later calls reuse it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && manager.getNotificationChannel(CHANNEL_ID) == null) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    context.getString(R.string.upgrade_downloading), NotificationManager.IMPORTANCE_LOW));
        }
    }
}
