package com.b.common.util;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;

// Icon and label read from an APK file that need not be installed.
public final class ApkUtil {

    private ApkUtil() {
    }

    private static ApplicationInfo archiveInfo(PackageManager pm, String apkPath) {
        PackageInfo info = pm.getPackageArchiveInfo(apkPath, 0);
        if (info == null || info.applicationInfo == null) {
            return null;
        }
        info.applicationInfo.sourceDir = apkPath;
        info.applicationInfo.publicSourceDir = apkPath;
        return info.applicationInfo;
    }

    public static Drawable getApkIcon(PackageManager pm, String apkPath) {
        ApplicationInfo info = archiveInfo(pm, apkPath);
        return info == null ? pm.getDefaultActivityIcon() : info.loadIcon(pm);
    }

    public static String getApkLabel(PackageManager pm, String apkPath) {
        ApplicationInfo info = archiveInfo(pm, apkPath);
        return info == null ? new java.io.File(apkPath).getName() : String.valueOf(info.loadLabel(pm));
    }
}
