/*
 * Keeps, in the app_session preferences, the version code that last ran and how many times that
 * version has started. init must run before start: it sets SessionState's new-session flag and
 * resets the count to 0 when the version changed.
 */
package dl.session;

import android.content.Context;
import android.content.SharedPreferences;

import com.kunyu.lib.app_proxy.app.AppProxy;

import dl.appinfo.AppInfo;

public class SessionManager {

    private static final String PREFS_NAME = "app_session";
    private static final String KEY_VERSION = "version_code";
    private static final String KEY_START_COUNT = "start_count";

    /** A session is new when this version code has not run before. */
    public static void init() {
        SharedPreferences prefs = prefs();
        long version = AppInfo.getVersionCode();
        // The default of -1 makes a first install count as new. For example, a stored 12 and a
        // current 13 also give a new session.
        SessionState.getInstance().newSession = prefs.getLong(KEY_VERSION, -1L) != version;
        if (SessionState.getInstance().newSession) {
            prefs.edit().putLong(KEY_VERSION, version).putInt(KEY_START_COUNT, 0).apply();
        }
    }

    /** Counts the starts of this version. */
    public static void start() {
        SharedPreferences prefs = prefs();
        // Each call adds one to the stored count; a missing count starts from 0, so the first
        // start stores 1.
        prefs.edit().putInt(KEY_START_COUNT, prefs.getInt(KEY_START_COUNT, 0) + 1).apply();
    }

    public static int getStartCount() {
        return prefs().getInt(KEY_START_COUNT, 0);
    }

    private static SharedPreferences prefs() {
        return AppProxy.getContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }
}
