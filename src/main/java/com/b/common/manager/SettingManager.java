package com.b.common.manager;

import android.content.Context;

import com.god.clean.speed.clear.R;
import com.vallelia.cleaner.AboutActivity;

import java.util.ArrayList;
import java.util.List;

// The settings the app offers, with the PrefsUtil keys their switches are stored under.
public class SettingManager {
    public static final String KEY_NOTIFY_BAR = "setting_notify_bar";
    public static final String KEY_REMIND_LOW_BATTERY = "setting_remind_low_battery";
    public static final String KEY_REMIND_FULL_CHARGE = "setting_remind_full_charge";
    public static final String KEY_REMIND_CHARGE_REPORT = "setting_remind_charge_report";
    public static final String KEY_AUTO_CLEAN = "setting_auto_clean";
    public static final String KEY_REMIND_PIC_COMPRESS = "setting_remind_pic_compress";

    private static final SettingManager INSTANCE = new SettingManager();

    private SettingManager() {
    }

    public static SettingManager getInstance() {
        return INSTANCE;
    }

    public List<SettingBean> getSettingList(Context context) {
        ArrayList<SettingBean> reminders = new ArrayList<>();
        reminders.add(SettingBean.switchItem(context.getString(R.string.ui_setting_low_battery), KEY_REMIND_LOW_BATTERY, true));
        reminders.add(SettingBean.switchItem(context.getString(R.string.ui_setting_full_charge), KEY_REMIND_FULL_CHARGE, true));
        reminders.add(SettingBean.switchItem(context.getString(R.string.ui_setting_charge_report), KEY_REMIND_CHARGE_REPORT, true));
        reminders.add(SettingBean.switchItem(context.getString(R.string.ui_setting_auto_clean), KEY_AUTO_CLEAN, true));
        reminders.add(SettingBean.switchItem(context.getString(R.string.ui_setting_pic_compress), KEY_REMIND_PIC_COMPRESS, true));

        List<SettingBean> list = new ArrayList<>();
        list.add(SettingBean.switchItem(context.getString(R.string.ui_setting_notify_bar), KEY_NOTIFY_BAR, true));
        list.add(SettingBean.group(context.getString(R.string.ui_setting_reminders), reminders));
        list.add(SettingBean.page(context.getString(R.string.nav_about), AboutActivity.class));
        return list;
    }
}
