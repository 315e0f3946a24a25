package com.page.impl;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.vallelia.cleaner.StringDecoder;

public class HomeKeyWatcher {

    private Context context;
    private IntentFilter filter;
    private HomeKeyReceiver receiver;
    private HomeKeyListener listener;

    public HomeKeyWatcher(Context context) {
        this.context = context;
        filter = new IntentFilter(StringDecoder.decode(""));
    }

    public void stopWatching() {
        if (receiver != null)
            context.unregisterReceiver(receiver);
    }

    public void setListener(HomeKeyListener listener) {
        this.listener = listener;
        this.receiver = new HomeKeyReceiver();
    }

    public void startWatching() {
        if (receiver != null)
            context.registerReceiver(receiver, filter);
    }

    private class HomeKeyReceiver extends BroadcastReceiver {

        final String reasonExtraKey = StringDecoder.decode("");
        final String recentAppsReason;
        final String homeReason;

        private HomeKeyReceiver() {
            // result is not used
            StringDecoder.decode("");
            recentAppsReason = StringDecoder.decode("");
            homeReason = StringDecoder.decode("");
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(StringDecoder.decode(""))) {
                String reason = intent.getStringExtra(reasonExtraKey);
                if (reason != null) {
                    if (listener != null) {
                        if (reason.equals(homeReason)) {
                            listener.onHomePressed();
                        } else if (reason.equals(recentAppsReason)) {
                            listener.onHomeLongPressed();
                        }
                    }
                }
            }
        }
    }

    public interface HomeKeyListener {
        void onHomePressed();

        void onHomeLongPressed();
    }
}
