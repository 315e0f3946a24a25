package dl.report;

import dl.logging.ReportSink;

// Per-source request and load-failure reports of the interstitial loader.
public class AdReporter {

    private static void send(String event, Object... fields) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < fields.length; i++) {
            if (i > 0) {
                sb.append('|');
            }
            sb.append(fields[i]);
        }
        ReportSink.report(event, sb.toString());
    }

    public static void reportRequest(Object... fields) {
        send("ad_source_request", fields);
    }

    public static void reportLoadFail(Object... fields) {
        send("ad_source_failed", fields);
    }
}
