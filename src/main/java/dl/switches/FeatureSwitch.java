package dl.switches;

import com.b.common.manager.SettingManager;
import com.re.co.b.RemoteConfig;

import dl.config.AppConfigHolder;
import dl.prefs.PrefsUtil;

// Remote feature switches, read from the config (its defaults until a config is set); one the user also has in
// Settings is on only while both are on.
public final class FeatureSwitch {

    private FeatureSwitch() {
    }

    private static RemoteConfig.Switches switches() {
        return AppConfigHolder.INSTANCE.getConfig().getSwitches();
    }

    public static boolean isChargeReportEnabled() {
        return switches().chargeReport && PrefsUtil.getBoolean(SettingManager.KEY_REMIND_CHARGE_REPORT, true);
    }

    public static boolean isAutoCleanEnabled() {
        return switches().autoClean && PrefsUtil.getBoolean(SettingManager.KEY_AUTO_CLEAN, true);
    }

    public static boolean isLowBatteryEnabled() {
        return switches().lowBattery && PrefsUtil.getBoolean(SettingManager.KEY_REMIND_LOW_BATTERY, true);
    }

    public static boolean isFullChargeEnabled() {
        return switches().fullCharge && PrefsUtil.getBoolean(SettingManager.KEY_REMIND_FULL_CHARGE, true);
    }

    public static boolean isFirstReminderEnabled() {
        return switches().firstReminder;
    }

    public static boolean isSecondReminderEnabled() {
        return switches().secondReminder;
    }

    public static boolean isPicCompressEnabled() {
        return switches().picCompress && PrefsUtil.getBoolean(SettingManager.KEY_REMIND_PIC_COMPRESS, true);
    }
}
