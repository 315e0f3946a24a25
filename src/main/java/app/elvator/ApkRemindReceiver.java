package app.elvator;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.privitro.apk.ApkInfo;
import com.vallelia.cleaner.StringDecoder;

import java.io.File;

import dl.upgrade.ApkInstaller;

/** The APK install reminder's tap (a broadcast before Android O): opens the installer for the reminded APK. */
public class ApkRemindReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        install(context, intent);
    }

    static void install(Context context, Intent intent) {
        ApkInfo info = (ApkInfo) intent.getSerializableExtra(StringDecoder.decode(""));
        ApkInstaller installer = new ApkInstaller();
        installer.setApkFile(new File(info.getApkPath()));
        installer.install(context);
    }
}
