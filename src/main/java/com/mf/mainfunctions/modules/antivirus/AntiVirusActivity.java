/*
 * A page that shows only the antivirus title, in the base page's centred title view.
 */
package com.mf.mainfunctions.modules.antivirus;

import com.god.clean.speed.clear.R;
import com.mf.mainfunctions.base.BaseModuleMVPActivity;

public class AntiVirusActivity extends BaseModuleMVPActivity {

    @Override
    protected int getTitleResId() {
        return R.string.ui_title_antivirus;
    }
}
