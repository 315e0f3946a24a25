/*
 * A page that shows only the virus result title, in the base page's centred title view.
 */
package com.mf.mainfunctions.modules.antivirus;

import com.god.clean.speed.clear.R;
import com.mf.mainfunctions.base.BaseModuleMVPActivity;

public class VirusResultActivity extends BaseModuleMVPActivity {

    @Override
    protected int getTitleResId() {
        return R.string.ui_title_virus_result;
    }
}
