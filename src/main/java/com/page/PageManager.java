/*
 * Starts one app-wide home key watcher. A press or long press of home marks the next entry as
 * coming from the home key, and a short press also runs the home alert check.
 */
package com.page;

import android.content.Context;

import com.page.impl.HomeKeyWatcher;

import dl.notify.alert.HomeAlertChecker;
import dl.state.AppState;

/** Watches the home key so a later return to the app knows it came back from the launcher. */
public class PageManager {

    public static final String SOURCE_HOME_KEY = "home_key";
    private static HomeKeyWatcher watcher;

    public static synchronized void init(Context context) {
        // Later calls return here, so only one watcher is created.
        if (watcher != null) {
            return;
        }
        watcher = new HomeKeyWatcher(context.getApplicationContext());
        watcher.setListener(new HomeKeyWatcher.HomeKeyListener() {
            @Override
            public void onHomePressed() {
                AppState.entrySource = SOURCE_HOME_KEY;
                new HomeAlertChecker().alertIfDue();
            }

            @Override
            public void onHomeLongPressed() {
                AppState.entrySource = SOURCE_HOME_KEY;
            }
        });
        // Watching starts only after the listener is set, so the first press already reaches it.
        watcher.startWatching();
    }
}
