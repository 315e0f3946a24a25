package dl.switches;

import com.re.co.b.RemoteConfig;

import dl.config.AppConfigHolder;

// Remote feature switches, read from the config (its defaults until a config is set).
public final class FeatureSwitch {

    private FeatureSwitch() {
    }

    private static RemoteConfig.Switches switches() {
        return AppConfigHolder.INSTANCE.getConfig().getSwitches();
    }

    public static boolean isChargeReportEnabled() {
        return switches().chargeReport;
    }

    public static boolean isAutoCleanEnabled() {
        return switches().autoClean;
    }

    public static boolean isLowBatteryEnabled() {
        return switches().lowBattery;
    }

    public static boolean isFullChargeEnabled() {
        return switches().fullCharge;
    }

    public static boolean isFirstReminderEnabled() {
        return switches().firstReminder;
    }

    public static boolean isSecondReminderEnabled() {
        return switches().secondReminder;
    }

    public static boolean isPicCompressEnabled() {
        return switches().picCompress;
    }
}
