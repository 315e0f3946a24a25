/*
 * Builds a confirmation dialog announcing a new version, with update-now and remind-later buttons,
 * and shows it. Button clicks go to the callback the caller passes in. A log line is written after
 * the dialog is shown.
 */
package app.battery;

import android.content.Context;

import com.vallelia.cleaner.StringDecoder;
import com.n.notify.R;

import dl.dialog.ConfirmDialog;
import dl.logging.AppLogger;

public class UpdateDialogHelper {

    public static void showUpdateDialog(Context context, ConfirmDialog.Callback callback) {
        ConfirmDialog updateDialog = new ConfirmDialog(context, false);
        updateDialog.setMessage(R.string.find_new_version);
        updateDialog.setPositiveText(R.string.update_now);
        updateDialog.setNegativeText(R.string.remind_me_later);
        updateDialog.setCallback(callback);
        updateDialog.show();
        AppLogger.log(StringDecoder.decode(""));
    }
}
