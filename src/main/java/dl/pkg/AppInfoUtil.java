package dl.pkg;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

public final class AppInfoUtil {

    private AppInfoUtil() {
    }

    /** The app's label, or the package name when it is not installed. */
    public static String getAppName(PackageManager pm, String packageName) {
        try {
            ApplicationInfo info = pm.getApplicationInfo(packageName, 0);
            return String.valueOf(pm.getApplicationLabel(info));
        } catch (PackageManager.NameNotFoundException e) {
            return packageName;
        }
    }
}
