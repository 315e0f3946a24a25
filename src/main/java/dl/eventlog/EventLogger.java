package dl.eventlog;

import android.util.Log;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

// Writes app events to the system log and keeps the last ones in memory.
public final class EventLogger {
    private static final String TAG = "EventLogger";
    private static final int KEPT = 100;
    private static final LinkedList<List<String>> recent = new LinkedList<>();

    private EventLogger() {
    }

    public static void log(String... parts) {
        List<String> event = Collections.unmodifiableList(Arrays.asList(parts.clone()));
        Log.i(TAG, String.join(" ", event));
        synchronized (recent) {
            recent.add(event);
            if (recent.size() > KEPT) {
                recent.removeFirst();
            }
        }
    }

    /** The last events logged, oldest first. */
    public static List<List<String>> getRecentEvents() {
        synchronized (recent) {
            return new ArrayList<>(recent);
        }
    }
}
