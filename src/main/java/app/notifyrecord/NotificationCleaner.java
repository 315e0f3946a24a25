/*
 * Manages two app notifications: a default one shown during setup and one that summarizes stored
 * notification records. initNotifyConfig shows the default notification with id 20001 and records
 * a statistic. cleanNotificationRecords queries all records, stores their count in AppState, and
 * builds a record notifier with id 20002. When no records exist it cancels that notification.
 * Otherwise it shows the notification with the record count as the title and each distinct package
 * name as a key.
 */
package app.notifyrecord;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.content.Context;

import com.d.database.db.ExpressDatabase;
import com.d.database.entity.NotificationRecord;
import com.vallelia.cleaner.StringDecoder;

import dl.notifier.DefaultNotifier;
import dl.notifier.RecordNotifier;
import dl.notify.NotificationPayload;
import dl.rxfunctions.Action;
import dl.rxfunctions.Consumer;
import dl.state.AppState;
import dl.stats.NotificationStats;

import java.util.ArrayList;
import java.util.List;

public class NotificationCleaner {

    public static void initNotifyConfig(Context appContext){
        DefaultNotifier.Builder builder = DefaultNotifier.builder(appContext.getApplicationContext());
        builder.setChannelId(StringDecoder.decode(""));
        builder.setChannelName(StringDecoder.decode(""));
        builder.setNotificationId(20001);
        builder.setFlags(Notification.FLAG_AUTO_CANCEL);
        DefaultNotifier notifier = builder.build();
        NotificationPayload payload = new NotificationPayload();
        payload.setType(1003);
        notifier.show(payload);

        NotificationStats.onDefaultNotificationShown();
    }

    @SuppressLint("CheckResult")
    public static void cleanNotificationRecords(final Context appContext){

        ExpressDatabase.getInstance(appContext.getApplicationContext())
                .getRecordDao()
                .queryAll()
                .prepare()
                .readOn(dl.dbthreads.DbThreads.mainThread())
                .deliverOn(dl.dbthreads.DbThreads.mainThread())
                .onResult(new Consumer<List<NotificationRecord>>() {
                    @Override
                    public void accept(List<NotificationRecord> records) throws Exception {
                        RecordNotifier.Builder builder = RecordNotifier.builder(appContext.getApplicationContext());
                        builder.setChannelId(StringDecoder.decode(""));
                        builder.setChannelName(StringDecoder.decode(""));
                        builder.setNotificationId(20002);
                        builder.setFlags(Notification.FLAG_AUTO_CANCEL);
                        RecordNotifier notifier = builder.build();

                        // The count is stored before the branch, so the shared state also reads
                        // zero when there are no records.
                        AppState.notificationRecordCount = records.size();
                        if (AppState.notificationRecordCount <= 0) {
                            notifier.cancel();
                            return;

                        } else {
                            List<String> packages = new ArrayList<>();
                            // Collects each non-null package name once, in first-seen order. For
                            // example, records from packages A, B, A and one with no package give
                            // the keys [A, B] and the title "4".
                            for (NotificationRecord record : records) {
                                if (record.getPackageName() != null
                                        && !packages.contains(record.getPackageName())) {
                                    packages.add(record.getPackageName());
                                }
                            }

                            NotificationPayload payload = new NotificationPayload();
                            // The title counts every record, including duplicates and records with
                            // no package name.
                            payload.setTitle(String.valueOf(records.size()));
                            payload.setKeys(packages);
                            payload.setType(1002);
                            notifier.show(payload);

                            NotificationStats.onRecordNotificationShown();
                        }
                    }
                })
                .onComplete(new Action() {
                    @Override
                    public void run() throws Exception {

                    }
                })
                .onError(new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                    }
                })
                .run();
    }

}
