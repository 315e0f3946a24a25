/*
 * Tells whether the device runs Android 8.0 (API 26) or later.
 */
package com.b.common.util;

import android.os.Build;

public final class VersionUtil {

    private VersionUtil() {
    }

    public static boolean isAtLeastOreo() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O;
    }
}
