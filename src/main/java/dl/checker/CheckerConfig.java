/*
 * A singleton that returns the same RemoteConfig object AppConfigHolder.INSTANCE holds, so a
 * change made through either one is seen by both.
 */
package dl.checker;

import com.re.co.b.RemoteConfig;

import dl.config.AppConfigHolder;

public final class CheckerConfig {
    public static final CheckerConfig INSTANCE = new CheckerConfig();

    private CheckerConfig() {
    }

    public RemoteConfig getConfig() {
        return AppConfigHolder.INSTANCE.getConfig();
    }
}
