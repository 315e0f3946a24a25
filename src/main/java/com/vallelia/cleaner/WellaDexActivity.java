/*
 * The presenter loads the draining apps and hands them back through displayWellaDex, which lists
 * one name per app. The stop button runs a process clean as a background task. The presenter is
 * attached in onCreate and detached in onDestroy.
 */
package com.vallelia.cleaner;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.god.clean.speed.clear.R;
import com.jaredrummler.android.processes.models.RunningAppProcessInfo;

import app.welladex.WellaDexPresenter;
import dl.drainingcontract.WellaDexView;
import dl.processclean.ProcessCleanTask;
import dl.task.AsyncTaskRunner;
import dl.timer.TimeUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

// The battery saver's page: lists the apps draining the battery (other apps' background processes) and stops them.
public class WellaDexActivity extends Activity implements WellaDexView {
    private WellaDexPresenter presenter;
    private ListView appList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wella_dex);
        appList = findViewById(R.id.wella_dex_list);
        findViewById(R.id.wella_dex_stop).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The clean task is given the application context rather than the activity.
                final Context context = getApplicationContext();
                TimeUtil.markTime(3);
                // The clean is handed to AsyncTaskRunner as a Callable, which returns null because
                // it has no result.
                AsyncTaskRunner.execute(new Callable<Void>() {
                    @Override
                    public Void call() {
                        new ProcessCleanTask(context, 2).start(context);
                        return null;
                    }
                });
            }
        });
        presenter = new WellaDexPresenter(this);
        presenter.attachView(this);
        // attachView comes before loading, so the loaded list has a view to reach.
        presenter.loadWellaDex();
    }

    @Override
    public void displayWellaDex(List<?> apps) {
        List<String> names = new ArrayList<>();
        for (Object app : apps) {
            // Each element must be a RunningAppProcessInfo, and any other type throws
            // ClassCastException; the row text is its OooO0o0 value.
            names.add(((RunningAppProcessInfo) app).OooO0o0);
        }
        appList.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
    }

    @Override
    protected void onDestroy() {
        presenter.detachView();
        super.onDestroy();
    }
}
