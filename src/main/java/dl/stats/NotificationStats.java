/*
 * Keeps two counters in the notification_stats preferences, one for each kind of notification
 * shown, and each call raises its counter by one.
 */
package dl.stats;

import android.content.Context;
import android.content.SharedPreferences;

import dl.app.AppContextHolder;

// Counts how often the notification cleaner's notifications were shown.
public final class NotificationStats {
    private static final String PREFS_NAME = "notification_stats";

    private NotificationStats() {
    }

    private static void increment(String key) {
        // AppContextHolder.context must be set before the first call. A missing key reads 0, so
        // the first call stores 1.
        SharedPreferences prefs = AppContextHolder.context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        prefs.edit().putInt(key, prefs.getInt(key, 0) + 1).apply();
    }

    public static void onDefaultNotificationShown() {
        increment("default_shown");
    }

    public static void onRecordNotificationShown() {
        increment("record_shown");
    }
}
