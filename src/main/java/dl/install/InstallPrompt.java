package dl.install;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;

import com.b.common.manager.ActivityManager;
import com.god.clean.speed.clear.R;

import dl.upgrade.ApkInstaller;

/** With the app's pages open: asks over the top page before handing the downloaded APK to the installer. */
public class InstallPrompt {

    public static void show(Context context) {
        Activity top = ActivityManager.getInstance().getTopActivity();
        if (top == null || top.isFinishing()) {
            ApkInstaller.getInstance().install(context);
            return;
        }
        new AlertDialog.Builder(top)
                .setTitle(R.string.upgrade_install_title)
                .setPositiveButton(R.string.upgrade_install_now,
                        (dialog, which) -> ApkInstaller.getInstance().install(context))
                .setNegativeButton(R.string.remind_me_later, null)
                .show();
    }
}
