/*
 * Keeps the time of the last upgrade check in private preferences and gates Beta.checkUpgrade on
 * it.
 */
package com.vallelia.cleaner;

import android.content.Context;
import android.content.SharedPreferences;

import com.b.common.util.RegionUtil;
import com.kunyu.lib.app_proxy.app.AppProxy;
import com.tencent.bugly.beta.Beta;

import java.util.concurrent.TimeUnit;

/** On the periodic check: asks the upgrade SDK for a new version, at most once a day. */
public class PeriodicChecker {

    private static final String PREFS_NAME = "periodic_check";
    private static final String KEY_LAST_UPGRADE_CHECK = "last_upgrade_check";

    public static void check() {
        SharedPreferences prefs = AppProxy.getContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        long now = System.currentTimeMillis();
        long last = prefs.getLong(KEY_LAST_UPGRADE_CHECK, 0L);
        // Because && binds tighter than ||, this returns outside the domestic region, or when the
        // last check is less than a day old. A stored time ahead of now, as after a clock change,
        // does not block. The first run reads 0 and goes ahead.
        if (!RegionUtil.isDomestic() || last <= now && now - last < TimeUnit.DAYS.toMillis(1)) {
            return;
        }
        // The time is saved before the call, so a check that fails still waits a day.
        prefs.edit().putLong(KEY_LAST_UPGRADE_CHECK, now).apply();
        Beta.checkUpgrade(false, true);
    }
}
