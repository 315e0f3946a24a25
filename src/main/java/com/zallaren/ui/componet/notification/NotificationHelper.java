/*
 * Builds and posts a single custom-layout notification whose icon, texts and tap action depend on
 * how a NotificationInfo priority compares with the priority values in CheckerConfig. Callers get
 * the shared Builder from getInstance, set the channel id, channel name, tag and notification id,
 * and call build to get a helper holding those values. show creates the channel on Oreo and later,
 * removes any notification with the same tag and id, fills a RemoteViews through createRemoteViews
 * and bindViews, and posts it with a PendingIntent from createContentIntent. cancel removes the
 * notification under that same tag and id.
 */
package com.zallaren.ui.componet.notification;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.text.Html;
import android.text.TextUtils;
import android.util.TypedValue;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import com.b.common.util.VersionUtil;
import com.vallelia.cleaner.StringDecoder;
import com.zallaren.lib.checker.bean.NotificationInfo;
import com.zallaren.ui.R;

import dl.checker.CheckerConfig;

public class NotificationHelper {
    /**
     * The one shared Builder, created on the first getInstance call; it keeps that first Context
     * and whatever values any caller last set on it.
     */
    @SuppressLint("StaticFieldLeak")
    private static NotificationHelper.Builder instance = null;

    /**
     * Used both to look up or create the channel and, on Oreo and later, to target the
     * NotificationCompat builder.
     */
    private String channelId;
    private String channelName;


    private Context context;
    /**
     * Tag and notificationId together identify the posted notification for notify and both cancel
     * calls.
     */
    private String tag;
    private NotificationManager notificationManager;

    /**
     * Joined with notificationId to form the group key, so each notification id gets its own
     * group.
     */
    private static final String groupPrefix;

    private int notificationId;

    static {
        StringDecoder.decode("");
        groupPrefix = StringDecoder.decode("");
    }

    private boolean isOreoOrLater() {
        return VersionUtil.isAtLeastOreo();
    }

    private NotificationHelper(Context context) {
        this.context = context;
        // The cast throws ClassCastException if the service returned for this name is not a
        // NotificationManager.
        this.notificationManager = (NotificationManager) context.getSystemService(StringDecoder.decode(""));
    }

    /**
     * Returns the shared Builder, not a helper, so the Context passed on later calls is ignored
     * once the Builder exists. Values set by one caller remain for the next caller.
     */
    public static NotificationHelper.Builder getInstance(Context context) {
        if (instance == null) {
            synchronized (NotificationHelper.class) {
                if (instance == null) {
                    instance = new Builder(context);
                }
            }
        }
        return instance;
    }


    private void setChannelName(String channelName) {
        this.channelName = channelName;
    }


    private void setTag(String tag) {
        this.tag = tag;
    }

    private void setChannelId(String channelId) {
        this.channelId = channelId;
    }


    private void setNotificationId(int id) {
        this.notificationId = id;
    }

    public int getNotificationId() {
        return this.notificationId;
    }

    /**
     * Does nothing below Oreo or when a channel with channelId already exists, so a later change
     * of channelName does not rename an existing channel. A new channel gets high importance with
     * lights, vibration and sound turned off.
     */
    private void createChannel() {
        if (!this.isOreoOrLater()) {
            return;
        }
        if (this.notificationManager.getNotificationChannel(this.channelId) != null) {
            return;
        }

        NotificationChannel channel = new NotificationChannel(this.channelId, this.channelName, NotificationManager.IMPORTANCE_HIGH);
        channel.enableLights(false);
        channel.enableVibration(false);
        channel.setSound(null, null);

        this.notificationManager.createNotificationChannel(channel);
    }

    /**
     * Inflates the notification layout for this package and fills it from info through bindViews.
     */
    private RemoteViews createRemoteViews(final Context context, final NotificationInfo info) {
        RemoteViews remoteView = new RemoteViews(context.getPackageName(), R.layout.notification_checker_layout_huawei);
        this.bindViews(remoteView, info);
        return remoteView;
    }

    /**
     * Tests priority against each config value in turn, and the first match wins. If two config
     * fields hold the same value, the earlier branch is used. A priority that matches none of them
     * gets the junk-style texts and icon.
     */
    private void bindViews(final RemoteViews remoteViews, final NotificationInfo info) {
        String unit = "";
        String title;
        final String content;
        final String buttonText;
        int icon;

        final int priority = info.getPriority();
        if (CheckerConfig.INSTANCE.getConfig().notisPriority.junkHundred == priority) {
            title = info.getTitle();
            content = context.getString(R.string.no_used_file);
            // String.format with no arguments still handles format escapes, and Html.fromHtml
            // reduces the markup in the resource to plain text for the button.
            buttonText = Html.fromHtml(String.format(context.getString(R.string.junk_dialog_btn))).toString();
            icon = R.mipmap.noti_ui_clean;
        } else if (CheckerConfig.INSTANCE.getConfig().notisPriority.junkTen == priority) {
            title = info.getTitle();
            content = context.getString(R.string.no_used_file);
            buttonText = Html.fromHtml(String.format(context.getString(R.string.junk_dialog_btn))).toString();
            icon = R.mipmap.noti_ui_clean;
        } else if (CheckerConfig.INSTANCE.getConfig().notisPriority.junkDepenTen == priority) {
            title = info.getTitle();
            content = context.getString(R.string.no_used_file);
            buttonText = Html.fromHtml(String.format(context.getString(R.string.junk_dialog_btn))).toString();
            icon = R.mipmap.noti_ui_clean;
        } else if (CheckerConfig.INSTANCE.getConfig().notisPriority.tempetureFortyFive == priority) {
            // If this decoded unit is non-empty, the title is shown whole. Otherwise the tail
            // split below still applies.
            unit = StringDecoder.decode("");
            title = info.getTitle();
            content = context.getString(R.string.cpu_temp);
            buttonText = Html.fromHtml(String.format(context.getString(R.string.cpu_dialog_btn))).toString();
            icon = R.mipmap.noti_ui_temp;
        } else if (CheckerConfig.INSTANCE.getConfig().notisPriority.tempetureThirtyFive == priority) {
            unit = StringDecoder.decode("");
            title = info.getTitle();
            content = context.getString(R.string.cpu_temp);
            buttonText = Html.fromHtml(String.format(context.getString(R.string.cpu_dialog_btn))).toString();
            icon = R.mipmap.noti_ui_temp;
        } else if (CheckerConfig.INSTANCE.getConfig().notisPriority.consumeAppTen == priority) {
            unit = StringDecoder.decode("");
            title = info.getTitle();
            content = context.getString(R.string.back_active_app);
            buttonText = Html.fromHtml(String.format(context.getString(R.string.battery_dialog_btn_10))).toString();
            icon = R.mipmap.noti_ui_battery;
        } else if (CheckerConfig.INSTANCE.getConfig().notisPriority.consumeAppFive == priority) {
            unit = StringDecoder.decode("");
            title = info.getTitle();
            content = context.getString(R.string.back_active_app);
            buttonText = Html.fromHtml(String.format(context.getString(R.string.battery_dialog_btn_5))).toString();
            icon = R.mipmap.noti_ui_battery;
        } else if (CheckerConfig.INSTANCE.getConfig().notisPriority.memEightyPercent == priority) {
            unit = StringDecoder.decode("");
            title = info.getTitle();
            content = context.getString(R.string.memory_used_noti);
            buttonText = Html.fromHtml(String.format(context.getString(R.string.boost_dialog_btn))).toString();
            icon = R.mipmap.noti_ui_boost;
        } else if (CheckerConfig.INSTANCE.getConfig().notisPriority.memSixtyPercent == priority) {
            unit = StringDecoder.decode("");
            title = info.getTitle();
            content = context.getString(R.string.memory_used_noti);
            buttonText = Html.fromHtml(String.format(context.getString(R.string.boost_dialog_btn))).toString();
            icon = R.mipmap.noti_ui_boost;
        } else if (CheckerConfig.INSTANCE.getConfig().notisPriority.memHundred == priority) {
            unit = StringDecoder.decode("");
            title = info.getTitle();
            content = context.getString(R.string.memory_used_noti);
            buttonText = Html.fromHtml(String.format(context.getString(R.string.boost_dialog_btn))).toString();
            icon = R.mipmap.noti_ui_boost;
        } else {
            title = info.getTitle();
            content = context.getString(R.string.no_used_file);
            buttonText = Html.fromHtml(String.format(context.getString(R.string.junk_dialog_btn))).toString();
            icon = R.mipmap.noti_ui_clean;
        }
        // Without a fixed unit, the last two characters of the title are shown as the unit
        if (TextUtils.isEmpty(unit)) {
            // For example, the title "1.2 GB" (length 6) gives the unit "GB" and the title "1.2"
            // after trimming. A title shorter than two characters makes substring throw
            // StringIndexOutOfBoundsException.
            unit = title.substring(title.length() - 2).trim();
            title = title.substring(0, title.length() - 2).trim();
        }
        // The view ids must exist in the inflated layout, because RemoteViews reports a wrong id
        // only when the view is applied.
        remoteViews.setImageViewResource(R.id.notification_checker_icon, icon);
        remoteViews.setTextViewText(R.id.notification_checker_title, title);
        remoteViews.setTextViewText(R.id.notification_checker_content, content);
        remoteViews.setTextViewText(R.id.notification_checker_button_tv, buttonText);
        remoteViews.setTextViewText(R.id.tv_unit, unit);
    }

    @SuppressLint("ResourceType")
    public void show(final NotificationInfo info) {
        this.createChannel();
        // Removes any earlier notification with the same tag and id before posting, so a fresh one
        // is posted instead of an update in place.
        this.notificationManager.cancel(this.tag, this.notificationId);
        Notification notification = null;
        if (!this.isOreoOrLater()) {
            // Below Oreo there is no channel, so importance is set on the notification itself with
            // PRIORITY_HIGH.
            NotificationCompat.Builder builder = new NotificationCompat.Builder(context)
                    .setContentTitle("")
                    .setContentText("")
                    .setPriority(NotificationCompat.PRIORITY_HIGH)
                    .setContent(createRemoteViews(context, info))
                    .setGroup(groupPrefix + this.notificationId)
                    .setContentIntent(createContentIntent(info))
                    .setSmallIcon(R.mipmap.ic_launcher);
            notification = builder.build();
        } else {
            // Decoding at the resource's own density with inScaled off keeps the launcher bitmap
            // at its stored size rather than rescaling it to the screen density.
            BitmapFactory.Options options = new BitmapFactory.Options();
            TypedValue value = new TypedValue();
            context.getResources().getValue(R.mipmap.ic_launcher, value, true);
            options.inTargetDensity = value.density;
            options.inScaled = false;
            NotificationCompat.Builder builder = new NotificationCompat.Builder(this.context, this.channelId)
                    .setChannelId(this.channelId)
                    .setAutoCancel(true)
                    .setContentTitle("")
                    .setContentText("")
                    .setVibrate(new long[]{0L})
                    .setWhen(System.currentTimeMillis())
                    .setSmallIcon(R.mipmap.ic_launcher)
                    .setGroup(groupPrefix + this.notificationId)
                    .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher, options))
                    .setContent(createRemoteViews(this.context, info))
                    .setContentIntent(createContentIntent(info));
            notification = builder.build();
        }
        // Posted under the same tag and id that cancel() later uses.
        this.notificationManager.notify(this.tag, this.notificationId, notification);
    }

    /**
     * Removes only the notification posted under this helper's tag and notificationId.
     */
    public void cancel() {
        this.notificationManager.cancel(this.tag, this.notificationId);
    }

    /**
     * Chooses the intent action from the same priority groups that bindViews uses, and attaches a
     * NotificationUiInfo built from info. On Oreo and later the intent is sent to a service;
     * earlier it is sent as a broadcast.
     */
    private PendingIntent createContentIntent(final NotificationInfo info) {
        final boolean oreoOrLater = this.isOreoOrLater();
        int priority = info.getPriority();
        PendingIntent pendingIntent = null;
        // Offsetting by priority gives each priority its own PendingIntent. For example, priority
        // 3 gives request code 1025003, so notifications of different kinds do not overwrite each
        // other's extras.
        int requestCode = 1025000 + priority;
        // Every action starts with the package name followed by a decoded suffix, and each branch
        // below appends its own part.
        String actionString = this.context.getPackageName() + StringDecoder.decode("");
        Intent intent;
        if (CheckerConfig.INSTANCE.getConfig().notisPriority.junkHundred == priority ||
                CheckerConfig.INSTANCE.getConfig().notisPriority.junkTen == priority ||
                CheckerConfig.INSTANCE.getConfig().notisPriority.junkDepenTen == priority) {
            intent = new Intent(actionString + StringDecoder.decode(""));
        } else if (CheckerConfig.INSTANCE.getConfig().notisPriority.tempetureFortyFive == priority ||
                CheckerConfig.INSTANCE.getConfig().notisPriority.tempetureThirtyFive == priority) {
            intent = new Intent(actionString + StringDecoder.decode(""));
        } else if (CheckerConfig.INSTANCE.getConfig().notisPriority.consumeAppTen == priority ||
                CheckerConfig.INSTANCE.getConfig().notisPriority.consumeAppFive == priority) {
            intent = new Intent(actionString + StringDecoder.decode(""));
        } else if (CheckerConfig.INSTANCE.getConfig().notisPriority.memEightyPercent == priority ||
                CheckerConfig.INSTANCE.getConfig().notisPriority.memSixtyPercent == priority ||
                CheckerConfig.INSTANCE.getConfig().notisPriority.memHundred == priority) {
            intent = new Intent(actionString + StringDecoder.decode(""));
        } else {
            intent = new Intent(actionString + StringDecoder.decode(""));
        }
        NotificationUiInfo uiInfo = new NotificationUiInfo(info);
        // Marks the extra with source type 103 before it is attached to the intent.
        uiInfo.setSourceType(103);
        intent.putExtra(StringDecoder.decode(""), uiInfo);
        if (oreoOrLater) {
            // FLAG_UPDATE_CURRENT replaces the extras of a matching existing PendingIntent with
            // the current NotificationUiInfo.
            pendingIntent = PendingIntent.getService(this.context, requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        } else {
            pendingIntent = PendingIntent.getBroadcast(this.context, requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        }
        return pendingIntent;
    }


    /**
     * Collects settings and copies them into a new NotificationHelper on each build(). Helpers
     * built earlier do not change when the shared Builder is modified later, and fields never set
     * stay null or zero.
     */
    public static class Builder {
        public Builder setChannelId(final String channelId) {
            this.channelId = channelId;
            return this;
        }

        /**
         * Each call makes a new helper with its own NotificationManager lookup, using the Context
         * given when the Builder was created.
         */
        public NotificationHelper build() {
            NotificationHelper helper = new NotificationHelper(this.context);
            helper.setChannelId(this.channelId);
            helper.setChannelName(this.channelName);
            helper.setNotificationId(this.notificationId);
            helper.setTag(this.tag);
            return helper;
        }

        public Builder setChannelName(final String channelName) {
            this.channelName = channelName;
            return this;
        }

        /**
         * Private, so getInstance is the only way to obtain a Builder.
         */
        private Builder(final Context context) {
            this.context = context;
        }

        public Builder setTag(final String tag) {
            this.tag = tag;
            return this;
        }

        public Builder setNotificationId(final int id) {
            this.notificationId = id;
            return this;
        }

        /**
         * Set only through the chaining setters above. build() reads them and passes them to the
         * new helper.
         */
        Context context;
        String channelId;
        String tag;
        String channelName;
        int notificationId;
    }
}
