package com.page.impl;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.vallelia.cleaner.StringDecoder;
import com.page.PageLauncher;

public class BootCompleteReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {

        if (context != null) {
            Intent in = new Intent(context.getPackageName() + StringDecoder.decode(""));
            in.setPackage(context.getPackageName());
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                context.startForegroundService(in);
            } else {
                context.startService(in);
            }
        }

        PageLauncher.launch(context);
    }
}
