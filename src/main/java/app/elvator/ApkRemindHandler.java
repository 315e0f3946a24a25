package app.elvator;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Environment;

import com.b.common.util.PackageUtil;
import com.privitro.apk.ApkInfo;

import dl.app.AppContextHolder;
import dl.junkscan.ApkJunkScanner;

import java.io.File;
import java.util.concurrent.TimeUnit;

// Picks the newest installation package worth a reminder and hands it to the listener, once per package.
public final class ApkRemindHandler {
    /** only packages saved within this time are reminded about */
    static final long REMIND_MAX_AGE = TimeUnit.DAYS.toMillis(1);

    public interface RemindListener {
        void remind(ApkInfo apkInfo);
    }

    private final RemindListener listener;

    public ApkRemindHandler(RemindListener listener) {
        this.listener = listener;
    }

    public void scanApks() {
        Context context = AppContextHolder.context;
        long now = System.currentTimeMillis();
        ApkInfo newest = null;
        for (File apk : ApkJunkScanner.findApkFiles(Environment.getExternalStorageDirectory())) {
            if (now - apk.lastModified() > REMIND_MAX_AGE
                    || (newest != null && apk.lastModified() <= newest.getLastModified())) {
                continue;
            }
            PackageInfo info = context.getPackageManager().getPackageArchiveInfo(apk.getAbsolutePath(), 0);
            if (info != null && PackageUtil.shouldRemind(info.packageName)) {
                newest = new ApkInfo(apk.getAbsolutePath(), info.packageName, apk.length(), apk.lastModified());
            }
        }
        if (newest != null) {
            PackageUtil.markReminded(newest.getPackageName());
            listener.remind(newest);
        }
    }
}
