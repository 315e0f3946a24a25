/*
 * Each trackX method passes its fields to track under a fixed event name, and track joins them
 * into one string for ReportSink. trackClicked sends the same ad_track_click event as trackClick.
 */
package dl.tracking;

import dl.logging.ReportSink;

// Ad funnel events (load, request, loaded, failed, show, click, impression); each goes to the report sink as one line.
public class AdEventTracker {

    /** Sends event with fields joined by '|'. */
    public static void track(String event, Object... fields) {
        StringBuilder sb = new StringBuilder();
        // The separator goes before every field except the first. For example, fields ("a", 3)
        // give "a|3", and no fields give an empty string.
        for (int i = 0; i < fields.length; i++) {
            if (i > 0) {
                sb.append('|');
            }
            // StringBuilder.append(Object) writes the text null for a null field.
            sb.append(fields[i]);
        }
        ReportSink.report(event, sb.toString());
    }

    public static void trackLoad(Object... fields) {
        track("ad_track_load", fields);
    }

    public static void trackRequest(Object... fields) {
        track("ad_track_request", fields);
    }

    public static void trackLoaded(Object... fields) {
        track("ad_track_loaded", fields);
    }

    public static void trackFailed(Object... fields) {
        track("ad_track_failed", fields);
    }

    public static void trackShow(Object... fields) {
        track("ad_track_show", fields);
    }

    public static void trackShowFailed(Object... fields) {
        track("ad_track_show_failed", fields);
    }

    public static void trackImpression(Object... fields) {
        track("ad_track_impression", fields);
    }

    public static void trackClick(Object... fields) {
        track("ad_track_click", fields);
    }

    public static void trackClicked(Object... fields) {
        // Goes through trackClick, so it sends the same event name.
        trackClick(fields);
    }
}
