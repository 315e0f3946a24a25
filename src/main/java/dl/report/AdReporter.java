package dl.report;

import dl.tracking.AdEventTracker;

// Per-source request and load-failure reports of the interstitial loader.
public class AdReporter {

    public static void reportRequest(Object... fields) {
        AdEventTracker.track("ad_source_request", fields);
    }

    public static void reportLoadFail(Object... fields) {
        AdEventTracker.track("ad_source_failed", fields);
    }
}
