/*
 * Tells whether the device runs Android 8.0 (API 26) or newer.
 */
package com.b.common.util;

import android.os.Build;

public final class SystemUtil {

    private SystemUtil() {
    }

    public static boolean isAtLeastO() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O;
    }
}
