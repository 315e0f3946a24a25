/*
 * Collects a message, button texts, cancelability and a callback, then builds and shows an
 * AlertDialog from them in show(). The setters must be called before show(), which reads the
 * resource ids once, but the callback is read only when a button is clicked.
 */
package dl.dialog;

import android.app.AlertDialog;
import android.content.Context;

// A yes/no dialog with a message; the callback hears the answer.
public class ConfirmDialog {

    public interface Callback {
        void onConfirm();

        void onCancel();
    }

    private final Context context;
    /**
     * When false, a back-press does not close the dialog, so only the two buttons end it.
     */
    private final boolean cancelable;
    private int messageRes;
    private int positiveRes;
    private int negativeRes;
    /**
     * May stay null; the buttons then only close the dialog.
     */
    private Callback callback;

    public ConfirmDialog(Context context, boolean cancelable) {
        this.context = context;
        this.cancelable = cancelable;
    }

    public void setMessage(int messageRes) {
        this.messageRes = messageRes;
    }

    public void setPositiveText(int positiveRes) {
        this.positiveRes = positiveRes;
    }

    public void setNegativeText(int negativeRes) {
        this.negativeRes = negativeRes;
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    /**
     * Returns the shown dialog so the caller can dismiss it later.
     */
    public AlertDialog show() {
        return new AlertDialog.Builder(context)
                .setMessage(messageRes)
                .setCancelable(cancelable)
                .setPositiveButton(positiveRes, (dialog, which) -> {
                    if (callback != null) {
                        callback.onConfirm();
                    }
                })
                .setNegativeButton(negativeRes, (dialog, which) -> {
                    if (callback != null) {
                        callback.onCancel();
                    }
                })
                .show();
    }
}
