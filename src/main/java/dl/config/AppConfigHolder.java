package dl.config;

import com.re.co.b.RemoteConfig;

// Hands out the app's remote configuration (fields start at their defaults).
public final class AppConfigHolder {
    public static final AppConfigHolder INSTANCE = new AppConfigHolder();

    private final RemoteConfig config = new RemoteConfig();

    private AppConfigHolder() {
    }

    public RemoteConfig getConfig() {
        return config;
    }

    public RemoteConfig getRemoteConfig() {
        return config;
    }
}
