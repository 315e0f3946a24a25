/*
 * Holds the downloaded APK file given to setApkFile. install opens it in the system installer
 * through an ACTION_VIEW intent with the APK MIME type. If no file is set, or the file does not
 * exist, install does nothing.
 */
package dl.upgrade;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import androidx.core.content.FileProvider;

import java.io.File;

/** Hands the downloaded upgrade APK to the system installer. */
public class ApkInstaller {

    public static final String APK_MIME_TYPE = "application/vnd.android.package-archive";
    public static final String AUTHORITY_SUFFIX = ".upgrade.files";
    private static final ApkInstaller instance = new ApkInstaller();

    private File apkFile;

    public static ApkInstaller getInstance() {
        return instance;
    }

    public void setApkFile(File file) {
        apkFile = file;
    }

    public void install(Context context) {
        if (apkFile == null || !apkFile.exists()) {
            return;
        }
        Uri uri = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                ? FileProvider.getUriForFile(context, context.getPackageName() + AUTHORITY_SUFFIX, apkFile)
                : Uri.fromFile(apkFile);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, APK_MIME_TYPE);
        // NEW_TASK lets a non-Activity context start the installer, and the read grant lets the
        // installer open the content URI.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(intent);
    }
}
