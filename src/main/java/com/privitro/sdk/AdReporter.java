package com.privitro.sdk;

import dl.logging.ReportSink;

// Reports impressions and shows of the ad layer; PriviTroSdk.getReport() hands out the instance.
public class AdReporter {

    public static void report(String tag, String id, String adTypeId) {
        ReportSink.report("ad_impression", tag + "|" + id + "|" + adTypeId);
    }

    public static void reportShow(String tag, String id, String adTypeId) {
        ReportSink.report("ad_show", tag + "|" + id + "|" + adTypeId);
    }

    /**
     * @param kind 1 interstitial, 2 splash, 3 native
     */
    public void onAdShow(int kind, String ecpm, String id, String tag, String adTypeId, int layer, String cType,
                         String chanceKey, String chanceValue) {
        ReportSink.report("ad_show", kind + "|" + ecpm + "|" + id + "|" + tag + "|" + adTypeId + "|" + layer
                + "|" + cType + "|" + chanceKey + "|" + chanceValue);
    }
}
