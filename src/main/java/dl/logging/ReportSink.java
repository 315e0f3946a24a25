package dl.logging;

import android.util.Log;

// Writes ad and load reports to the system log.
public final class ReportSink {
    private static final String TAG = "ReportSink";

    private ReportSink() {
    }

    public static void log(String tag, String message) {
        Log.d(TAG, tag + ": " + message);
    }

    public static void report(String event, String data) {
        Log.i(TAG, event + ": " + data);
    }
}
