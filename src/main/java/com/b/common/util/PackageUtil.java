package com.b.common.util;

import android.content.Context;
import android.content.SharedPreferences;

import dl.app.AppContextHolder;

// Which packages' APK files get an install reminder: not installed and not reminded about before.
public final class PackageUtil {
    private static final String PREFS_NAME = "apk_remind";

    private PackageUtil() {
    }

    private static SharedPreferences prefs() {
        return AppContextHolder.context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static boolean shouldRemind(String packageName) {
        return packageName != null && !AppUtils.isAppInstalled(packageName) && !prefs().contains(packageName);
    }

    public static void markReminded(String packageName) {
        prefs().edit().putLong(packageName, System.currentTimeMillis()).apply();
    }
}
