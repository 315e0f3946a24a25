/*
 * Builds and shows an AlertDialog over the given activity and sends its answer to the ad SDK's
 * DownloadConfirmCallBack. The OK button calls onConfirm; the cancel button, a back-press or an
 * outside tap calls onCancel. An optional ConfirmDialogListener hears when the dialog shows and
 * when it goes away.
 */
package dl.confirm;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.god.clean.speed.clear.R;
import com.qq.e.comm.compliance.DownloadConfirmCallBack;

/**
 * 广告下载前的确认弹窗：确认后让 SDK 继续下载，取消则不下载
 */
public class DownloadConfirmHelper {

    /**
     * callBack must not be null, since each button and each cancel calls it; listener may be null.
     */
    public static void showConfirm(Activity activity, int downloadType, String infoUrl,
                                   final DownloadConfirmCallBack callBack, final ConfirmDialogListener listener) {
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setMessage(R.string.splash_download_confirm)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        callBack.onConfirm();
                    }
                })
                .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // A button click dismisses the dialog without cancelling it, so onCancel
                        // runs once here and the cancel listener below does not also fire.
                        callBack.onCancel();
                    }
                })
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        callBack.onCancel();
                    }
                })
                .create();
        // The show and dismiss listeners are attached only when there is a listener; dismiss fires
        // after any of the three answers.
        if (listener != null) {
            dialog.setOnShowListener(new DialogInterface.OnShowListener() {
                @Override
                public void onShow(DialogInterface d) {
                    listener.onShow();
                }
            });
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface d) {
                    listener.onDismiss();
                }
            });
        }
        dialog.show();
    }
}
