/*
 * Turns the file items of a scan result into APK descriptions for a cleaning list. For each item
 * it parses the archive at the item's first path through the package manager. Where the archive
 * parses, it fills in the label, icon, package name and version name. It also marks whether that
 * package is installed and whether the file is at least thirty days old. Archives of packages that
 * are not installed are left out while they are younger than thirty days. Only the first group of
 * the input list is read.
 */
package app.activity;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.b.common.util.AppUtils;
import com.b.common.util.DateUtil;
import com.kunyu.lib.app_proxy.app.AppProxy;
import com.v.junk.bean.junkclean.ApkFileBean;

import dl.scan.FileScanItem;
import dl.scan.ScanGroup;
import dl.scan.ScanItem;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public final class ApkFileScanner {

    public static final ApkFileScanner instance = new ApkFileScanner();

    private ApkFileScanner() {
    }

    /**
     * Returns an empty list when the input or the first group's items are null or empty, and items
     * with no paths are passed over. Every item is cast to FileScanItem, so any other item type
     * throws ClassCastException.
     */
    public final ArrayList<ApkFileBean> toApkFileBeans(List<? extends ScanGroup> list) {
        ArrayList<ApkFileBean> apkFileBeans = new ArrayList<>();
        if (list != null && !list.isEmpty()) {
            ScanGroup group = list.get(0);
            List<ScanItem> items = group.getItems();
            if (items != null && !items.isEmpty()) {
                for (ScanItem item : items) {
                    FileScanItem fileItem = (FileScanItem) item;
                    List<String> paths = fileItem.getPaths();
                    if (paths != null && paths.size() > 0) {
                        PackageInfo packageArchiveInfo = AppProxy.getContext().getPackageManager().getPackageArchiveInfo(paths.get(0), PackageManager.GET_ACTIVITIES);
                        ApplicationInfo applicationInfo = packageArchiveInfo == null ? null : packageArchiveInfo.applicationInfo;
                        // Pointing both source directories at the archive file lets loadLabel and
                        // loadIcon below resolve resources from that file.
                        if (applicationInfo != null) {
                            applicationInfo.sourceDir = paths.get(0);
                        }
                        if (applicationInfo != null) {
                            applicationInfo.publicSourceDir = paths.get(0);
                        }
                        ApkFileBean apkFileBean = new ApkFileBean();
                        apkFileBean.setName(applicationInfo == null ? null : String.valueOf(applicationInfo.loadLabel(AppProxy.getContext().getPackageManager())));
                        apkFileBean.setSize(item.getSize());
                        apkFileBean.setIcon(applicationInfo == null ? null : applicationInfo.loadIcon(AppProxy.getContext().getPackageManager()));
                        apkFileBean.setPath(fileItem.getPaths().get(0));
                        apkFileBean.setPackageName(applicationInfo == null ? null : applicationInfo.packageName);
                        apkFileBean.setVersionName(packageArchiveInfo == null ? null : packageArchiveInfo.versionName);
                        apkFileBean.setModifiedTime(DateUtil.formatTime(new File(paths.get(0)).lastModified()));
                        long lastModified = new File(paths.get(0)).lastModified();
                        long currentTimeMillis = System.currentTimeMillis();
                        boolean expired = false;
                        // APKs of apps that are not installed are skipped while younger than 30 days
                        if (!AppUtils.isAppInstalled(applicationInfo == null ? null : applicationInfo.packageName)) {
                            // 2592000000 ms is 30 × 24 × 3600 × 1000, thirty days. For example, an
                            // archive of a package that is not installed and was modified ten days
                            // ago is skipped. After forty days the same file is kept and flagged
                            // expired.
                            if (currentTimeMillis - lastModified < 2592000000L) {
                                continue;
                            }
                        }
                        // Installed packages reach this point at any age, so they are listed even
                        // when the file is recent.
                        if (AppUtils.isAppInstalled(applicationInfo == null ? null : applicationInfo.packageName)) {
                            apkFileBean.setInstalled(true);
                        }
                        if (currentTimeMillis - lastModified >= 2592000000L) {
                            expired = true;
                        }
                        if (expired) {
                            apkFileBean.setExpired(true);
                        }
                        apkFileBeans.add(apkFileBean);
                    }
                }
            }
        }
        return apkFileBeans;
    }
}
