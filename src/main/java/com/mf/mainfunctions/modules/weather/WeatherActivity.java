/*
 * A page that shows only the weather title, in the base page's centred title view.
 */
package com.mf.mainfunctions.modules.weather;

import com.god.clean.speed.clear.R;
import com.mf.mainfunctions.base.BaseModuleMVPActivity;

public class WeatherActivity extends BaseModuleMVPActivity {

    @Override
    protected int getTitleResId() {
        return R.string.ui_title_weather;
    }
}
