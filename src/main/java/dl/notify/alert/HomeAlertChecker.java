/*
 * Sets up the home-alert checker from the app's remote configuration. The constructor copies the
 * home-alert switch into the inherited alertSwitch field and tags the checker with type 130001.
 * isEnabled and isAvailable both always return true.
 */
package dl.notify.alert;

import com.re.co.b.RemoteConfig;

import dl.alertcore.BaseAlertChecker;
import dl.config.AppConfigHolder;

public final class HomeAlertChecker extends BaseAlertChecker {
    public HomeAlertChecker() {
        RemoteConfig remoteConfig = AppConfigHolder.INSTANCE.getConfig();
        long interval = remoteConfig.getHomeAlert().interval;
        int maxNum = remoteConfig.getHomeAlert().maxNum;
        this.alertSwitch = remoteConfig.getHomeAlert().homeSw;
        this.type = 130001;
    }

    @Override
    protected boolean isEnabled() {
        return true;
    }

    @Override
    protected boolean isAvailable() {
        return true;
    }
}
