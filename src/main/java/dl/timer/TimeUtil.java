package dl.timer;

import android.text.TextUtils;

import dl.prefs.PrefsUtil;

import java.util.concurrent.TimeUnit;

// Remembers when each numbered job last ran (in PrefsUtil) and whether that was within its interval.
public final class TimeUtil {
    private static final long INTERVAL_MS = TimeUnit.MINUTES.toMillis(30);
    private static final String KEY_PREFIX = "time_mark_";
    private static final String KEYS = "time_mark_keys";

    private TimeUtil() {
    }

    public static synchronized void markTime(int k) {
        PrefsUtil.putLong(KEY_PREFIX + k, System.currentTimeMillis());
        String keys = PrefsUtil.getString(KEYS, "");
        if (!("," + keys + ",").contains("," + k + ",")) {
            PrefsUtil.putString(KEYS, TextUtils.isEmpty(keys) ? String.valueOf(k) : keys + "," + k);
        }
    }

    /** When job k was last marked, 0 if never (or since reset). */
    public static long getLastRunTime(int k) {
        return PrefsUtil.getLong(KEY_PREFIX + k);
    }

    public static boolean isWithinInterval(int k) {
        long last = getLastRunTime(k);
        return last > 0 && System.currentTimeMillis() - last < INTERVAL_MS;
    }

    public static boolean isExpired(int k) {
        return !isWithinInterval(k);
    }

    /** Forgets every mark. */
    public static synchronized void reset() {
        for (String k : TextUtils.split(PrefsUtil.getString(KEYS, ""), ",")) {
            PrefsUtil.putLong(KEY_PREFIX + k, 0L);
        }
        PrefsUtil.putString(KEYS, "");
    }
}
