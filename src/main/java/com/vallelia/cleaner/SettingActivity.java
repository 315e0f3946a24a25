package com.vallelia.cleaner;

import com.god.clean.speed.clear.R;

// The settings page: the list and its handling come from AbsSettingActivity.
public class SettingActivity extends AbsSettingActivity {

    @Override
    protected void initWidget() {
        fitStatusBar(toolbar);
        toolbar.setTitle(R.string.ui_setting_title);
    }
}
