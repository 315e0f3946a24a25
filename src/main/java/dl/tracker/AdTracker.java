/*
 * Sends ad source request and result lines to ReportSink with fields joined by '|'. A null item
 * gives the text null in place of its id.
 */
package dl.tracker;

import com.privitro.common.bean.ItemBean;
import com.privitro.common.bean.ParameterBean;

import dl.logging.ReportSink;

// Per-source request and result records of the interstitial loader.
public class AdTracker {

    public static void recordRequest(String tag, ItemBean item) {
        ReportSink.report("ad_source_request", tag + "|" + (item == null ? null : item.getId()));
    }

    public static void recordResult(String network, String kind, int code, int subCode, ParameterBean bean,
                                    String tag, ItemBean item) {
        // The order is tag, item id, network, kind, code and subCode; for example
        // "t|7|net|k|200|0".
        ReportSink.report("ad_source_result", tag + "|" + (item == null ? null : item.getId()) + "|"
                + network + "|" + kind + "|" + code + "|" + subCode);
    }
}
