package com.vallelia.cleaner;

import android.app.Activity;
import android.os.Bundle;

import dl.dialog.UpgradeDialogHelper;
import dl.notify.UpgradeNotifier;
import dl.upgradeui.UpgradeDialog;

/** Opened when the upgrade SDK finds a new version: offers it and starts the download on confirm. */
public class UpgradeActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        UpgradeDialogHelper.show(this, new UpgradeDialog.Callback() {
            @Override
            public void onCancel() {
            }

            @Override
            public void onDismiss() {
                finish();
            }

            @Override
            public void onConfirm() {
                UpgradeNotifier.getInstance().startDownload();
            }
        });
    }
}
