package com.page.impl;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;

import com.vallelia.cleaner.StringDecoder;

public class BatteryStatusReader {

    public static int getBatteryStatus(Context context) {
        return getStickyIntExtra(context, StringDecoder.decode(""), 0);
    }

    public static boolean isCharging(Context context) {
        int status = getStickyIntExtra(context, StringDecoder.decode(""), -1);
        return status == BatteryManager.BATTERY_STATUS_CHARGING ||
                status == BatteryManager.BATTERY_STATUS_FULL;
    }

    private static int getStickyIntExtra(Context context, String key, int defaultValue) {
        IntentFilter intFilter = new IntentFilter(StringDecoder.decode(""));
        Intent intent = context.registerReceiver(null, intFilter);
        if (intent == null) {
            return defaultValue;
        }
        return intent.getIntExtra(key, defaultValue);
    }
}
