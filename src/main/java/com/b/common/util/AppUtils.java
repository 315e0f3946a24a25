package com.b.common.util;

import android.content.pm.PackageManager;

import dl.app.AppContextHolder;

public final class AppUtils {

    private AppUtils() {
    }

    public static boolean isAppInstalled(String packageName) {
        if (packageName == null) {
            return false;
        }
        try {
            AppContextHolder.context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
