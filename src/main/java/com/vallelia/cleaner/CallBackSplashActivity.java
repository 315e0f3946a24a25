/*
 * A SplashActivity variant. onCreate reads a boolean extra into isHotSplashWithOutFunction and
 * posts CleanEvent(1005) when it is set, and canLoadHomeInterstitial returns that flag. On leave,
 * if the intent names a target class, it dispatches a NotificationTask built from that target and
 * the intent's parcelable UI info, then finishes. Otherwise it just finishes.
 */
package com.vallelia.cleaner;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.zallaren.ui.componet.notification.NotificationUiInfo;

import dl.event.CleanEvent;
import dl.event.EventBusHelper;
import dl.dispatch.NotificationDispatcher;
import dl.task.NotificationTask;

public class CallBackSplashActivity extends SplashActivity {

    /**
     * False unless the launching intent carries the extra, since the lookup defaults to false.
     */
    private boolean isHotSplashWithOutFunction;


    @Override
    protected boolean canLoadHomeInterstitial() {
        return isHotSplashWithOutFunction;
    }

    @Override
    public void leave() {
        Intent intent = getIntent();
        if (intent != null) {
            String targetClassName = intent.getStringExtra(StringDecoder.decode(""));
            if (targetClassName != null) {
                // Built as a raw type; the target and UI info come from the same intent.
                NotificationTask task = new NotificationTask<>();
                task.setTarget(targetClassName);
                task.setUiInfo((NotificationUiInfo) intent.getParcelableExtra(StringDecoder.decode("")));
                NotificationDispatcher.dispatch(this, task);
                // Every branch ends in super.finish(), so the screen closes whether or not a task
                // was dispatched.
                super.finish();
            } else {
                super.finish();
            }
        } else {
            super.finish();
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        isHotSplashWithOutFunction = intent != null && intent.getBooleanExtra(StringDecoder.decode(""), false);
        if (isHotSplashWithOutFunction) {
            EventBusHelper.post(new CleanEvent(1005));
        }
    }


}
