/*
 * Reads the app's own version code from the package manager.
 */
package dl.appinfo;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import com.kunyu.lib.app_proxy.app.AppProxy;

public class AppInfo {

    public static long getVersionCode() {
        try {
            PackageInfo info = AppProxy.getContext().getPackageManager()
                    .getPackageInfo(AppProxy.getContext().getPackageName(), 0);
            // Android P and later give the full long code; older releases only have the int
            // versionCode, which is widened here.
            return Build.VERSION.SDK_INT >= Build.VERSION_CODES.P ? info.getLongVersionCode() : info.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            // Returns 0 when the package lookup fails.
            return 0L;
        }
    }
}
