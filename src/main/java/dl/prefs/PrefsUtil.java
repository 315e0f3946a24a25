package dl.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import dl.app.AppContextHolder;

// The app's settings, stored in its SharedPreferences.
public final class PrefsUtil {
    private static final String NAME = "app_prefs";

    private PrefsUtil() {
    }

    private static SharedPreferences prefs() {
        return AppContextHolder.context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static boolean getBoolean(String key, boolean defaultValue) {
        return prefs().getBoolean(key, defaultValue);
    }

    public static void putBoolean(String key, boolean value) {
        prefs().edit().putBoolean(key, value).apply();
    }

    public static int getInt(String key) {
        return prefs().getInt(key, 0);
    }

    public static void putInt(String key, int value) {
        prefs().edit().putInt(key, value).apply();
    }

    public static long getLong(String key) {
        return prefs().getLong(key, 0L);
    }

    public static void putLong(String key, long value) {
        prefs().edit().putLong(key, value).apply();
    }

    /** A time stored with putLong, 0 if none. */
    public static long getTimestamp(String key) {
        return getLong(key);
    }

    public static String getString(String key, String defaultValue) {
        return prefs().getString(key, defaultValue);
    }

    public static void putString(String key, String value) {
        prefs().edit().putString(key, value).apply();
    }
}
