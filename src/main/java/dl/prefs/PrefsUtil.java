/*
 * Static getters and setters over one private SharedPreferences file reached through
 * AppContextHolder. Every getter goes through read, and every setter writes with apply, which
 * updates the in-memory values at once and saves to disk in the background.
 */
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

    /** One value a key: a value stored as another type reads as the default. */
    private static <T> T read(String key, Class<T> type, T defaultValue) {
        // Reading from getAll and checking the type avoids the ClassCastException that getInt or
        // getLong throw for a value stored as another type. For example, a key saved with putInt
        // reads as 0 from getLong, since Integer is not Long.
        Object value = prefs().getAll().get(key);
        return type.isInstance(value) ? type.cast(value) : defaultValue;
    }

    public static boolean getBoolean(String key, boolean defaultValue) {
        return read(key, Boolean.class, defaultValue);
    }

    public static void putBoolean(String key, boolean value) {
        prefs().edit().putBoolean(key, value).apply();
    }

    public static int getInt(String key) {
        return read(key, Integer.class, 0);
    }

    public static void putInt(String key, int value) {
        prefs().edit().putInt(key, value).apply();
    }

    public static long getLong(String key) {
        return read(key, Long.class, 0L);
    }

    public static void putLong(String key, long value) {
        prefs().edit().putLong(key, value).apply();
    }

    /** A time stored with putLong, 0 if none. */
    public static long getTimestamp(String key) {
        return getLong(key);
    }

    /**
     * A missing key, or one stored as another type, returns defaultValue, which may be null.
     */
    public static String getString(String key, String defaultValue) {
        return read(key, String.class, defaultValue);
    }

    public static void putString(String key, String value) {
        prefs().edit().putString(key, value).apply();
    }
}
