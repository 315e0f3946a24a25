/*
 * Holds the app's ad switch and one shared AdReporter, and scans for .apk files in the background.
 * retrievalApksInInnerFile reads the context on the caller's thread, then runs retrieve on a new
 * thread. retrieve gathers the root folders that exist, walks each with scan, and passes the found
 * set through the callback's filter. It calls onRetrieved only for a non-empty result, then
 * onComplete; an exception goes to onError instead.
 */
package com.privitro.sdk;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Environment;

import com.kunyu.lib.app_proxy.app.AppProxy;
import com.privitro.apk.ApkInfo;

import java.io.File;
import java.util.HashSet;
import java.util.Set;

// Entry of the ad layer: the app's ad switch, the show reporter and the scan for installation packages.
public class PriviTroSdk {

    /**
     * The root is depth 0, so folders down to depth 4 are listed and deeper ones are skipped.
     */
    private static final int MAX_SCAN_DEPTH = 4;

    /**
     * Volatile so a config registered on one thread is seen on others; AdUtils.isAdEnabled treats
     * null as enabled.
     */
    private static volatile MagicConfig magicConfig;
    private static final AdReporter report = new AdReporter();

    public static void registerMagicConfig(MagicConfig config) {
        magicConfig = config;
    }

    public static MagicConfig getMagicConfig() {
        return magicConfig;
    }

    public static AdReporter getReport() {
        return report;
    }

    /**
     * Scans the app's files and the device storage for .apk files on a background thread.
     */
    public static void retrievalApksInInnerFile(final ApkRetrievalRequest request) {
        final Context context = AppProxy.getContext();
        // Requests without a callback are dropped silently.
        if (request == null || request.getCallback() == null) {
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                retrieve(context, request);
            }
        }).start();
    }

    static void retrieve(Context context, ApkRetrievalRequest request) {
        ApkRetrievalCallback callback = request.getCallback();
        try {
            if (context == null) {
                callback.onError("no context");
                return;
            }
            Set<File> roots = new HashSet<>();
            addRoot(roots, context.getFilesDir());
            addRoot(roots, context.getExternalFilesDir(null));
            addRoot(roots, Environment.getExternalStorageDirectory());
            // A limit of 86400000 ms keeps only files changed in the last day; 0 or less keeps
            // files of any age.
            long minTime = request.getMaxAgeMillis() > 0
                    ? System.currentTimeMillis() - request.getMaxAgeMillis() : 0;
            Set<ApkInfo> found = new HashSet<>();
            for (File root : roots) {
                scan(context.getPackageManager(), root, 0, minTime, found);
            }
            Set<ApkInfo> result = callback.filter(found);
            if (result != null && !result.isEmpty()) {
                callback.onRetrieved(result);
            }
            callback.onComplete();
        } catch (Exception e) {
            // String.valueOf turns a null message into the text "null".
            callback.onError(String.valueOf(e.getMessage()));
        }
    }

    private static void addRoot(Set<File> roots, File dir) {
        // Roots that are missing or not directories are skipped, since getExternalFilesDir may
        // return null.
        if (dir != null && dir.isDirectory()) {
            roots.add(dir);
        }
    }

    private static void scan(PackageManager pm, File dir, int depth, long minTime, Set<ApkInfo> out) {
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                // Folders whose names start with a dot are not entered.
                if (depth < MAX_SCAN_DEPTH && !file.getName().startsWith(".")) {
                    scan(pm, file, depth + 1, minTime, out);
                }
            } else if (file.getName().toLowerCase().endsWith(".apk") && file.lastModified() >= minTime) {
                // The extension match ignores case. An archive the package manager cannot read is
                // still added, with a null package name.
                PackageInfo info = pm.getPackageArchiveInfo(file.getAbsolutePath(), 0);
                String packageName = info == null ? null : info.packageName;
                out.add(new ApkInfo(file.getAbsolutePath(), packageName, file.length(), file.lastModified()));
            }
        }
    }
}
