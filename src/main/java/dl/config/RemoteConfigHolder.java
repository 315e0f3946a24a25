/*
 * A singleton that reads the battery dialog settings from AppConfigHolder's shared RemoteConfig on
 * each call, so it never holds a copy of its own.
 */
package dl.config;

import com.re.co.b.RemoteConfig;

public final class RemoteConfigHolder {
    private static final RemoteConfigHolder instance = new RemoteConfigHolder();

    private RemoteConfigHolder() {
    }

    public static RemoteConfigHolder getInstance() {
        return instance;
    }

    public RemoteConfig.BatteryDialogConfig getBatteryDialogConfig() {
        return AppConfigHolder.INSTANCE.getConfig().getBatteryDialog();
    }
}
