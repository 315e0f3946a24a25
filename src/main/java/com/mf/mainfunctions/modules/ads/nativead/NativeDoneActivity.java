/*
 * A page that shows only the done title, in the base page's centred title view.
 */
package com.mf.mainfunctions.modules.ads.nativead;

import com.god.clean.speed.clear.R;
import com.mf.mainfunctions.base.BaseModuleMVPActivity;

public class NativeDoneActivity extends BaseModuleMVPActivity {

    @Override
    protected int getTitleResId() {
        return R.string.ui_title_done;
    }
}
