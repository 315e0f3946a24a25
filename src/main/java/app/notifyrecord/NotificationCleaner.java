package app.notifyrecord;

import android.annotation.SuppressLint;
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
        builder.setFlags(16);
        DefaultNotifier config = builder.build();
        NotificationPayload object = new NotificationPayload();
        object.setType(1003);
        config.show(object);

        NotificationStats.onDefaultNotificationShown();
    }

    @SuppressLint("CheckResult")
    public static void cleanNotificationRecords(final Context appContext){

        ExpressDatabase.getInstance(appContext.getApplicationContext())
                .getRecordDao()
                .queryAll()
                .prepare()
                .readOn(dl.o00OOOOo.OooO00o.OooO0O0())
                .deliverOn(dl.o00OOOOo.OooO00o.OooO0O0())
                .onResult(new Consumer<List<NotificationRecord>>() {
                    @Override
                    public void accept(List<NotificationRecord> records) throws Exception {
                        RecordNotifier.Builder builder = RecordNotifier.builder(appContext.getApplicationContext());
                        builder.setChannelId(StringDecoder.decode(""));
                        builder.setChannelName(StringDecoder.decode(""));
                        builder.setNotificationId(20002);
                        builder.setFlags(16);
                        RecordNotifier config = builder.build();

                        AppState.sListViewNum = records.size();
                        if (AppState.sListViewNum <= 0) {
                            config.cancel();
                            return;

                        } else {
                            List<String> packages = new ArrayList<>();
                            for (NotificationRecord mRecord : records) {
                                if (mRecord.getPackageName() != null
                                        && !packages.contains(mRecord.getPackageName())) {
                                    packages.add(mRecord.getPackageName());
                                }
                            }

                            NotificationPayload object = new NotificationPayload();
                            object.setTitle(String.valueOf(records.size()));
                            object.setKeys(packages);
                            object.setType(1002);
                            config.show(object);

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
