package app.battery;

import com.vallelia.cleaner.StringDecoder;

import dl.config.RemoteConfigHolder;
import dl.jvmfunctions.Function0;
import dl.jvminternal.DefaultConstructorMarker;
import dl.jvminternal.Lambda;
import dl.lazy.Lazy;
import dl.lazy.LazyKt;
import dl.lazy.LazyThreadSafetyMode;

import java.util.concurrent.TimeUnit;

public final class BatteryDialogManager {

    public static final Companion companion = new Companion(null);
    private static final Lazy<BatteryDialogManager> instanceLazy = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, SingletonFactory.INSTANCE);

    private BatteryDialogManager() {
    }

    public /* synthetic */ BatteryDialogManager(DefaultConstructorMarker marker) {
        this();
    }

    public static final Lazy getInstanceLazy() {
        return instanceLazy;
    }

    public static final BatteryDialogManager getInstance() {
        return companion.getInstance();
    }
    private final boolean isBatteryDialogDue() {
        long lastShown = dl.prefs.Prefs.getLong(StringDecoder.decode(""));

        long batteryIntervalMs = TimeUnit.SECONDS.toMillis(RemoteConfigHolder.getInstance().getBatteryDialogConfig().displayInterval);

        return System.currentTimeMillis() - lastShown >= batteryIntervalMs;
    }
    private final boolean isOlderThanTwoDays() {

        long lastShown = dl.prefs.Prefs.getLong(StringDecoder.decode(""));
        return System.currentTimeMillis() - lastShown > 172800000L;
    }

    public final boolean shouldShow() {

        if (!isOlderThanTwoDays()) return false;

        if(dl.prefs.Prefs.getInt(StringDecoder.decode(""))>0) return false;
        if(!isBatteryDialogDue()){
            return false;
        }

        return true;
    }
    public final boolean canShowDialog() {

        if (!isOlderThanTwoDays()) return false;

        if(!isBatteryDialogDue()){
            return false;
        }

        return true;
    }

    public final void recordDialogShown() {
        dl.prefs.Prefs.putInt(StringDecoder.decode(""), 0);
    }
    public static final class Companion {
        private Companion() {
        }

        public /* synthetic */ Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final BatteryDialogManager getInstance() {
            return (BatteryDialogManager) getInstanceLazy().getValue();
        }
    }

    static final class SingletonFactory extends Lambda<BatteryDialogManager> implements Function0<BatteryDialogManager> {
        public static final SingletonFactory INSTANCE = new SingletonFactory();

        SingletonFactory() {
            super(0);
        }

        @Override 
        public final BatteryDialogManager invoke() {
            return new BatteryDialogManager(null);
        }
    }
}
