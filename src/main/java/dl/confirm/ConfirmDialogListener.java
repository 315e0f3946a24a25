/*
 * DownloadConfirmHelper calls onShow as its dialog appears and onDismiss as it closes, however it
 * was closed.
 */
package dl.confirm;

/**
 * 下载确认弹窗显示、消失的回调
 */
public interface ConfirmDialogListener {

    void onShow();

    void onDismiss();
}
