/*
 * Decides from stored values in preferences and a remote interval whether a battery dialog may be
 * shown. Both checks require a stored time more than two days in the past and a stored time at
 * least the remote display interval in the past. shouldShow also requires a stored counter to be
 * zero or less, while canShowDialog ignores that counter. recordDialogShown sets the counter back
 * to zero. SingletonFactory creates one instance lazily in synchronized mode, and getInstance
 * reaches it through the companion.
 */
package app.battery;

import com.vallelia.cleaner.StringDecoder;

import dl.config.RemoteConfigHolder;
import dl.function.ValueProvider;
import dl.runtime.ConstructorMarker;
import dl.runtime.LambdaBase;
import dl.lazyinit.LazyValue;
import dl.lazyinit.LazyFactory;
import dl.lazyinit.LazyMode;

import java.util.concurrent.TimeUnit;

public final class BatteryDialogManager {

    public static final Companion companion = new Companion(null);
    private static final LazyValue<BatteryDialogManager> instanceLazy = LazyFactory.create(LazyMode.SYNCHRONIZED, SingletonFactory.INSTANCE);

    private BatteryDialogManager() {
    }

    public /* synthetic */ BatteryDialogManager(ConstructorMarker marker) {
        this();
    }

    public static final LazyValue getInstanceLazy() {
        return instanceLazy;
    }

    public static final BatteryDialogManager getInstance() {
        return companion.getInstance();
    }
    private final boolean isBatteryDialogDue() {
        long lastShown = dl.prefs.PrefsUtil.getLong(StringDecoder.decode(""));

        // The configured interval is in seconds. For example, 3600 becomes 3,600,000 ms, so the
        // dialog is due one hour after the stored time.
        long batteryIntervalMs = TimeUnit.SECONDS.toMillis(RemoteConfigHolder.getInstance().getBatteryDialogConfig().displayInterval);

        return System.currentTimeMillis() - lastShown >= batteryIntervalMs;
    }
    private final boolean isOlderThanTwoDays() {

        long lastShown = dl.prefs.PrefsUtil.getLong(StringDecoder.decode(""));
        // 172800000 ms is 48 hours. The comparison is strict, so exactly two days is not yet
        // enough.
        return System.currentTimeMillis() - lastShown > 172800000L;
    }

    public final boolean shouldShow() {

        if (!isOlderThanTwoDays()) return false;

        // Any positive stored counter blocks shouldShow even when both time checks pass.
        if(dl.prefs.PrefsUtil.getInt(StringDecoder.decode(""))>0) return false;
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
        dl.prefs.PrefsUtil.putInt(StringDecoder.decode(""), 0);
    }
    public static final class Companion {
        private Companion() {
        }

        public /* synthetic */ Companion(ConstructorMarker marker) {
            this();
        }

        public final BatteryDialogManager getInstance() {
            return (BatteryDialogManager) getInstanceLazy().getValue();
        }
    }

    static final class SingletonFactory extends LambdaBase<BatteryDialogManager> implements ValueProvider<BatteryDialogManager> {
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
