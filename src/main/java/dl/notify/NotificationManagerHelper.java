/*
 * A lazily created singleton on the application context posts two kinds of notification on one
 * shared channel. A status notification takes its id as 1025000 plus the NotificationInfo
 * priority, so each priority has one slot that a later show replaces and cancel clears. It uses a
 * custom RemoteViews layout whose icon and texts buildViews picks by matching the priority against
 * the current remote configuration. Each status post raises today's sent count in PushPreferences
 * before the optional callback runs. A push notification uses the message type itself as its id
 * and opens HomeActivity.
 */
package dl.notify;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import com.god.clean.speed.clear.R;
import com.re.co.b.RemoteConfig;
import com.vallelia.cleaner.HomeActivity;
import com.zallaren.lib.checker.bean.NotificationInfo;
import com.zallaren.ui.componet.notification.NotificationUiInfo;

import dl.config.AppConfigHolder;
import dl.notify.callback.NotificationCallback;
import dl.notify.checker.PushPreferences;

// Posts and cancels the status notifications (one per priority) in the checker layout, and the push messages' ones.
public final class NotificationManagerHelper {
    private static final String CHANNEL_ID = "status_check";
    private static final int NOTIFICATION_ID_BASE = 1025000;
    /**
     * Set on the first getInstance call and never replaced; the context passed to later calls is
     * ignored.
     */
    private static NotificationManagerHelper instance;

    private final Context context;
    private final NotificationManager notificationManager;

    private NotificationManagerHelper(Context context) {
        this.context = context.getApplicationContext();
        this.notificationManager = this.context.getSystemService(NotificationManager.class);
    }

    /**
     * synchronized so two threads calling at once cannot create two helpers.
     */
    public static synchronized NotificationManagerHelper getInstance(Context context) {
        if (instance == null) {
            instance = new NotificationManagerHelper(context);
        }
        return instance;
    }

    public void show(NotificationInfo info, NotificationCallback callback) {
        createChannel();
        Notification notification = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContent(buildViews(info))
                .setContentIntent(buildContentIntent(info))
                .setAutoCancel(true)
                .setWhen(System.currentTimeMillis())
                .build();
        // For example, priority 3 posts under id 1025003, the same id cancel uses, so showing
        // priority 3 again replaces the earlier one.
        notificationManager.notify(NOTIFICATION_ID_BASE + info.getPriority(), notification);
        // Only status notifications are counted here; the push show below does not add to the
        // daily sent count.
        PushPreferences.INSTANCE.addSentCount();
        if (callback != null) {
            callback.onNotify(info);
        }
    }

    /** A push message's notification under its type: title and text; a tap opens the home page. */
    public void show(int type, String title, String text) {
        createChannel();
        Intent intent = new Intent(context, HomeActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The type serves as both the notification id and the PendingIntent request code. So there
        // is one notification per type, and a repeat replaces it together with its intent.
        notificationManager.notify(type, new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle(title)
                .setContentText(text)
                .setContentIntent(PendingIntent.getActivity(context, type, intent,
                        PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE))
                .setAutoCancel(true)
                .build());
    }

    private void createChannel() {
        // Shared by both show methods. Once the channel exists on API 26 or later, this call
        // leaves its importance and name unchanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                && notificationManager.getNotificationChannel(CHANNEL_ID) == null) {
            notificationManager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    context.getString(R.string.cleaning_status_channel), NotificationManager.IMPORTANCE_HIGH));
        }
    }

    public void cancel(NotificationInfo info) {
        notificationManager.cancel(NOTIFICATION_ID_BASE + info.getPriority());
    }

    private RemoteViews buildViews(NotificationInfo info) {
        RemoteConfig.Priority p = AppConfigHolder.INSTANCE.getConfig().getPriority();
        int priority = info.getPriority();
        int icon = R.mipmap.noti_ui_clean;
        int content = R.string.no_used_file;
        int button = R.string.junk_dialog_btn;
        // The priority is compared with the configured values, not fixed ones, and the first
        // matching branch wins. A priority that matches none of them keeps the junk-cleaning icon
        // and texts set above.
        if (priority == p.tempetureFortyFive || priority == p.tempetureThirtyFive) {
            icon = R.mipmap.noti_ui_temp;
            content = R.string.cpu_temp;
            button = R.string.cpu_dialog_btn;
        } else if (priority == p.consumeAppTen || priority == p.consumeAppFive) {
            icon = R.mipmap.noti_ui_battery;
            content = R.string.back_active_app;
            // For example, a priority equal to consumeAppTen shows battery_dialog_btn_10;
            // otherwise (consumeAppFive) the button shows battery_dialog_btn_5.
            button = priority == p.consumeAppTen ? R.string.battery_dialog_btn_10 : R.string.battery_dialog_btn_5;
        } else if (priority == p.memEightyPercent || priority == p.memSixtyPercent || priority == p.memHundred) {
            icon = R.mipmap.noti_ui_boost;
            content = R.string.memory_used_noti;
            button = R.string.boost_dialog_btn;
        }
        RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.notification_checker_layout_huawei);
        views.setImageViewResource(R.id.notification_checker_icon, icon);
        // The title line falls back to the info's content when the info has no title.
        views.setTextViewText(R.id.notification_checker_title, info.getTitle() != null ? info.getTitle() : info.getContent());
        views.setTextViewText(R.id.notification_checker_content, context.getString(content));
        views.setTextViewText(R.id.notification_checker_button_tv, context.getString(button));
        return views;
    }

    private PendingIntent buildContentIntent(NotificationInfo info) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // Without a launch intent, the intent gets only the package set, with no component.
        if (intent == null) {
            intent = new Intent().setPackage(context.getPackageName());
        }
        NotificationUiInfo uiInfo = new NotificationUiInfo(info);
        uiInfo.setSourceType(103);
        // The opened activity receives the NotificationUiInfo built from the info under EXTRA_KEY.
        intent.putExtra(NotificationUiInfo.EXTRA_KEY, uiInfo);
        // The request code is the same per-priority value as the notification id, which keeps
        // intents for different priorities apart. FLAG_UPDATE_CURRENT replaces the extras of an
        // earlier intent with the same priority.
        return PendingIntent.getActivity(context, NOTIFICATION_ID_BASE + info.getPriority(), intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }
}
