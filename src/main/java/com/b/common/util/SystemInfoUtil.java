/*
 * Reads device state for display: battery charge from the last battery broadcast, total RAM from
 * the kernel's meminfo file, and available RAM from the activity manager. Each method works alone,
 * and the battery and total RAM reads fall back to zero when their source is missing or
 * unreadable.
 */
package com.b.common.util;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

public final class SystemInfoUtil {

    private SystemInfoUtil() {
    }

    /** Battery charge as a fraction 0..1 from the sticky battery broadcast (0 when none was sent). */
    public static float getBatteryLevel(Context context) {
        // With a null receiver nothing is registered; the call only returns the last sticky
        // battery intent, or null.
        Intent battery = context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        if (battery == null) {
            return 0f;
        }
        int level = battery.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
        int scale = battery.getIntExtra(BatteryManager.EXTRA_SCALE, 100);
        // For example, level 45 and scale 100 give 0.45; a scale of zero or less returns 0 instead
        // of being divided by.
        return scale <= 0 ? 0f : level / (float) scale;
    }

    /** Total RAM in bytes, from /proc/meminfo. */
    public static long getTotalMemory() {
        try (BufferedReader reader = new BufferedReader(new FileReader("/proc/meminfo"))) {
            String line;
            while ((line = reader.readLine()) != null) {
                if (line.startsWith("MemTotal:")) {
                    // A line such as "MemTotal: 3906248 kB" keeps only its digits, 3906248, and
                    // times 1024 gives bytes.
                    return Long.parseLong(line.replaceAll("\\D+", "")) * 1024L;
                }
            }
        } catch (IOException | NumberFormatException e) {
            return 0L;
        }
        return 0L;
    }

    /** Available RAM in bytes. */
    public static long getAvailableMemory(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        am.getMemoryInfo(info);
        return info.availMem;
    }
}
