package com.b.common.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;

public final class DebugUtil {

    private DebugUtil() {
    }

    /** Whether the app was built debuggable. */
    public static boolean isDebug(Context context) {
        return (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }
}
