/*
 * Shows an UpgradeDialog over the activity, and does nothing when the activity is null or already
 * finishing.
 */
package dl.dialog;

import android.app.Activity;

import dl.upgradeui.UpgradeDialog;

public class UpgradeDialogHelper {

    public static void show(Activity activity, UpgradeDialog.Callback callback) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        new UpgradeDialog(activity, callback).show();
    }
}
