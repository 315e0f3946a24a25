/*
 * Sets up the back-alert checker from the app's remote configuration. The constructor copies the
 * back-alert switch into the inherited alertSwitch field and tags the checker with type 130003.
 * isEnabled and isAvailable both always return true.
 */
package dl.notify.alert;

import com.re.co.b.RemoteConfig;

import dl.alertcore.BaseAlertChecker;
import dl.config.AppConfigHolder;

public final class BackAlertChecker extends BaseAlertChecker {
    public BackAlertChecker() {
        RemoteConfig remoteConfig = AppConfigHolder.INSTANCE.getConfig();
        long interval = remoteConfig.getBackAlert().interval;
        int maxNum = remoteConfig.getBackAlert().maxNum;
        this.alertSwitch = remoteConfig.getBackAlert().backSw;
        this.type = 130003;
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
