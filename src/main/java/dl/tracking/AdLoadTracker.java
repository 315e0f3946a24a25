/*
 * Reports a single ad source's load start and load failure to ReportSink as lines with fields
 * joined by '|'.
 */
package dl.tracking;

import dl.logging.ReportSink;

/**
 * 单个广告源开始加载、加载失败的打点
 */
public class AdLoadTracker {

    public static void trackLoadStart(String id, String tag, String adTypeId, int layer, String cType,
                                      String chanceKey, String chanceValue) {
        ReportSink.report("ad_source_load", id + "|" + tag + "|" + adTypeId + "|" + layer + "|" + cType
                + "|" + chanceKey + "|" + chanceValue);
    }

    public static void trackLoadFailed(String id, String tag, String adTypeId, int layer, String cType,
                                       String chanceKey, String chanceValue, String error, boolean timedOut) {
        // Repeats the seven fields of the start line, then adds the error text and the timeout
        // flag; for example "...|v|err|true".
        ReportSink.report("ad_source_fail", id + "|" + tag + "|" + adTypeId + "|" + layer + "|" + cType
                + "|" + chanceKey + "|" + chanceValue + "|" + error + "|" + timedOut);
    }
}
