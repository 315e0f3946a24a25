/*
 * An AlertDialog titled with find_new_version. The positive button calls onConfirm and the
 * negative button calls onCancel.
 */
package dl.upgradeui;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.god.clean.speed.clear.R;

/** Offers the new version: "Update now" confirms, "Later" cancels. */
public class UpgradeDialog extends AlertDialog {

    public interface Callback {
        void onCancel();

        void onDismiss();

        void onConfirm();
    }

    public UpgradeDialog(Context context, Callback callback) {
        super(context);
        setTitle(context.getString(R.string.find_new_version));
        setButton(DialogInterface.BUTTON_POSITIVE, context.getString(R.string.update_now),
                (dialog, which) -> callback.onConfirm());
        setButton(DialogInterface.BUTTON_NEGATIVE, context.getString(R.string.remind_me_later),
                (dialog, which) -> callback.onCancel());
        // Runs on every dismissal; a button press dismisses the dialog, so onDismiss follows
        // onConfirm or onCancel.
        setOnDismissListener(dialog -> callback.onDismiss());
    }
}
