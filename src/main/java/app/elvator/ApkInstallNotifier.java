/*
 * Shows and withdraws one install-reminder notification for an APK file. A lazily created shared
 * instance, reached through instanceProvider.getInstance(), holds the notification manager and the
 * application context. showNotification stores the APK as pendingApk, builds a notification whose
 * custom view shows the APK's icon and label and whose tap action delivers the APK to the app's
 * own remind action, and posts it under id 152. cancelNotification removes that notification only
 * when the given package matches the stored APK's package, so it has an effect only after a
 * showNotification call.
 */
package app.elvator;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.b.common.util.ApkUtil;
import com.b.common.util.BitmapUtil;
import com.b.common.util.DebugUtil;
import com.b.common.util.SystemUtil;
import com.privitro.apk.ApkInfo;
import com.god.clean.speed.clear.R;
import com.vallelia.cleaner.StringDecoder;
import com.kunyu.lib.app_proxy.app.AppProxy;

import dl.constants.ActionNames;
import dl.function.ValueProvider;
import dl.lazyinit.LazyFactory;
import dl.lazyinit.LazyMode;
import dl.lazyinit.LazyValue;
import dl.logging.AppLogger;
import dl.runtime.ConstructorMarker;
import dl.runtime.LambdaBase;
import dl.runtime.NullChecks;

public final class ApkInstallNotifier {
    /**
     * Static entry point; getInstance goes through lazyInstance, so the first call creates the
     * shared notifier through ApkInstallNotifierHolder.
     */
    public static final InstanceProvider instanceProvider = new InstanceProvider(null);
    /**
     * Built by ApkInstallNotifierHolder.invoke on first access, in the SYNCHRONIZED lazy mode.
     */
    private static final LazyValue<ApkInstallNotifier> lazyInstance = LazyFactory.create(LazyMode.SYNCHRONIZED, ApkInstallNotifierHolder.INSTANCE);
    /**
     * The same id is used to look up or create the channel and to build each notification.
     */
    public static final String channelId = StringDecoder.decode("");
    public static final String channelName = StringDecoder.decode("");
    public static final String groupKey = StringDecoder.decode("");

    private final NotificationManagerCompat notificationManager = NotificationManagerCompat.from(AppProxy.getApplication());
    private final Context context = AppProxy.getApplication();
    /**
     * Resolved from the app context on first use by PackageManagerProvider; both lookups in
     * buildRemoteViews share it.
     */
    private final LazyValue<PackageManager> packageManagerLazy = LazyFactory.create(new PackageManagerProvider());
    /**
     * Last APK passed to showNotification; cancelNotification compares against it, and it is null
     * until the first show.
     */
    private ApkInfo pendingApk;

    public static final class InstanceProvider {
        private InstanceProvider() {
        }

        public final ApkInstallNotifier getInstance() {
            return ApkInstallNotifier.getLazyInstance().getValue();
        }

        public InstanceProvider(ConstructorMarker marker) {
            this();
        }

    }

    public static final LazyValue<ApkInstallNotifier> getLazyInstance() {
        return lazyInstance;
    }

    public final Context getContext() {
        return context;
    }

    private final Notification buildNotification(ApkInfo apkInfo) {
        // On Android O and later a notification posted to a channel that does not exist is not
        // shown, so the channel is ensured first.
        createChannelIfNeeded();
        // The RemoteViews is the visible content; auto-cancel is off, so tapping does not remove
        // it and it stays until cancelNotification or the user dismisses it.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, channelId)
                .setContentText("")
                .setContentTitle("")
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContent(buildRemoteViews(apkInfo))
                .setContentIntent(createContentIntent(apkInfo))
                .setAutoCancel(false)
                .setGroup(groupKey)
                .setWhen(System.currentTimeMillis());

        NullChecks.checkReturnNotNull( builder , StringDecoder.decode(""));

        // Before O there are no channels, so the builder priority stands in for the channel's
        // IMPORTANCE_HIGH.
        if (!SystemUtil.isAtLeastO()) {
            builder.setPriority(Notification.PRIORITY_HIGH);
        }

        Notification notification = builder.build();
        NullChecks.checkReturnNotNull( notification , StringDecoder.decode(""));

        return notification;
    }

    private final PackageManager getPackageManager() {
        return packageManagerLazy.getValue();
    }

    private final RemoteViews buildRemoteViews(ApkInfo apkInfo) {
        // Icon and label are both read through the APK file's path with the lazily resolved
        // PackageManager.
        RemoteViews remoteView = new RemoteViews(context.getPackageName(), R.layout.notification_apk_install_remind_hw);
        remoteView.setImageViewBitmap(R.id.toggle_remind_icon, BitmapUtil.drawableToBitmap(ApkUtil.getApkIcon(getPackageManager(), apkInfo.getApkPath())));
        remoteView.setTextViewText(R.id.toggle_remind_name, ApkUtil.getApkLabel(getPackageManager(), apkInfo.getApkPath()));
        if (DebugUtil.isDebug(AppProxy.getApplication())) {
            AppLogger.log(StringDecoder.decode(""));
        }
        return remoteView;
    }

    private final PendingIntent createContentIntent(ApkInfo apkInfo) {
        // The action is the app's package name, an underscore and REMIND_SUFFIX; setPackage limits
        // delivery to this app, and the APK travels as an extra.
        Intent remindIntent = new Intent(AppProxy.getApplication().getPackageName() + "_" + ActionNames.REMIND_SUFFIX);
        remindIntent.setPackage(context.getPackageName());
        remindIntent.putExtra(StringDecoder.decode(""), apkInfo);
        // On O and later the tap starts a service, earlier it sends a broadcast; both use request
        // code 125 with FLAG_UPDATE_CURRENT, so a new show updates the extras of the existing
        // PendingIntent instead of adding a second one.
        if (SystemUtil.isAtLeastO()) {
            PendingIntent service = PendingIntent.getService(context, 125, remindIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            NullChecks.checkReturnNotNull( service , StringDecoder.decode(""));
            return service;
        }
        PendingIntent receiver = PendingIntent.getBroadcast(context, 125, remindIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        NullChecks.checkReturnNotNull( receiver , StringDecoder.decode(""));
        return receiver;
    }

    public final void showNotification(ApkInfo apkInfo) {
        NullChecks.checkParamNotNull( apkInfo ,  StringDecoder.decode("") );
        // Stored before posting so a later cancel can match it; because the id is always 152, each
        // call replaces the earlier notification and its stored APK.
        pendingApk = apkInfo;
        notificationManager.notify(152, buildNotification(apkInfo));
    }

    public final void cancelNotification(String packageName) {
        NullChecks.checkParamNotNull( packageName ,  StringDecoder.decode("") );
        ApkInfo apkInfo = pendingApk;
        // packageName is checked non-null, so a null pendingApk never matches; for example, after
        // showing an APK of package a, cancelling b leaves the notification up.
        if (TextUtils.equals(packageName, apkInfo == null ? null : apkInfo.getPackageName())) {
            notificationManager.cancel(152);
        }
    }

    private final void createChannelIfNeeded() {
        if (SystemUtil.isAtLeastO() && notificationManager.getNotificationChannel(channelId) == null) {
            NotificationChannel channel = new NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_HIGH);
            notificationManager.createNotificationChannel(channel);
        }
    }

    /**
     * Supplies the PackageManager for packageManagerLazy, reading the outer instance's context.
     */
    private final class PackageManagerProvider extends LambdaBase<PackageManager> implements ValueProvider<PackageManager> {
        PackageManagerProvider() {
            super(0);
        }

        @Override
        public final PackageManager invoke() {
            return getContext().getPackageManager();
        }
    }
}
