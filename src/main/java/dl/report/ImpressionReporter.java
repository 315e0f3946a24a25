/*
 * Sends one splash_impression line to ReportSink with the seven arguments joined by '|' in
 * argument order; a null argument appears as the text null.
 */
package dl.report;

import dl.logging.ReportSink;

/**
 * 开屏广告放进容器时的展示上报
 */
public class ImpressionReporter {

    public static void reportImpression(String id, String tag, String adTypeId, int layer, String cType,
                                        String chanceKey, String chanceValue) {
        ReportSink.report("splash_impression", id + "|" + tag + "|" + adTypeId + "|" + layer + "|" + cType
                + "|" + chanceKey + "|" + chanceValue);
    }
}
