package com.privitro.sdk;

import dl.logging.ReportSink;

// Records an ad click in the report sink.
public class AdClickRecorder {

    public static void record(String tag, String id, String adTypeId) {
        ReportSink.report("ad_click", tag + "|" + id + "|" + adTypeId);
    }
}
