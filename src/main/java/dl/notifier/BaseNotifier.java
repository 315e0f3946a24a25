/*
 * Subclasses are made through a Builder whose build asks the subclass's create for the instance
 * and then copies in the channel id, channel name, notification id and extra flags. show first
 * makes sure the channel exists. It then prepares a builder with the app icon, the current time
 * and a tap that opens the app's launch activity, lets the subclass's fill add its content, and
 * posts the result under the fixed id. A second show replaces the first, and cancel removes it.
 */
package dl.notifier;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.god.clean.speed.clear.R;

import dl.notify.NotificationPayload;

// Posts one notification on its channel under a fixed id; subclasses fill in the text.
public abstract class BaseNotifier {
    protected final Context context;
    private final NotificationManager notificationManager;
    private String channelId;
    private String channelName;
    private int notificationId;
    private int flags;

    protected BaseNotifier(Context context) {
        this.context = context;
        this.notificationManager = context.getSystemService(NotificationManager.class);
    }

    protected abstract void fill(NotificationCompat.Builder builder, NotificationPayload payload);

    public void show(NotificationPayload payload) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                && notificationManager.getNotificationChannel(channelId) == null) {
            notificationManager.createNotificationChannel(
                    new NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_LOW));
        }
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, channelId)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setWhen(System.currentTimeMillis());
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (launch != null) {
            // The notification id doubles as the request code, so each notifier id gets its own
            // PendingIntent. FLAG_UPDATE_CURRENT refreshes it on every show.
            builder.setContentIntent(PendingIntent.getActivity(context, notificationId, launch,
                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
        }
        // fill runs after the shared setup, so a subclass can override anything set above.
        fill(builder, payload);
        Notification notification = builder.build();
        // Extra flags are OR'ed in after build. For example, Notification.FLAG_ONGOING_EVENT keeps
        // the notification from being swiped away.
        notification.flags |= flags;
        notificationManager.notify(notificationId, notification);
    }

    public void cancel() {
        notificationManager.cancel(notificationId);
    }

    public abstract static class Builder<N extends BaseNotifier> {
        private final Context context;
        private String channelId;
        private String channelName;
        private int notificationId;
        private int flags;

        protected Builder(Context context) {
            this.context = context;
        }

        protected abstract N create(Context context);

        public Builder<N> setChannelId(String channelId) {
            this.channelId = channelId;
            return this;
        }

        public Builder<N> setChannelName(String channelName) {
            this.channelName = channelName;
            return this;
        }

        public Builder<N> setNotificationId(int notificationId) {
            this.notificationId = notificationId;
            return this;
        }

        public Builder<N> setFlags(int flags) {
            this.flags = flags;
            return this;
        }

        public N build() {
            N notifier = create(context);
            // The private fields are set through a BaseNotifier reference because Java does not
            // reach private members through a type variable such as N.
            BaseNotifier base = notifier;
            base.channelId = channelId;
            base.channelName = channelName;
            base.notificationId = notificationId;
            base.flags = flags;
            return notifier;
        }
    }
}
