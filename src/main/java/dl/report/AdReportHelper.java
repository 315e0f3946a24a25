/*
 * Sends the request and result events of splash ad sources to ReportSink as single lines with
 * fields joined by '|'. describe adds the item's id, ad type id and layer, or nothing at all for a
 * null item.
 */
package dl.report;

import com.privitro.common.bean.ItemBean;
import com.privitro.common.bean.ParameterBean;

import dl.logging.ReportSink;

/**
 * 开屏广告源的请求与结果上报
 */
public class AdReportHelper {

    public static void reportRequest(String tag, ItemBean item) {
        ReportSink.report("splash_source_request", tag + "|" + describe(item));
    }

    /**
     * @param code    200 成功，其余为错误码
     * @param subCode SDK 给出的错误码
     */
    public static void reportResult(String network, String kind, int code, int subCode, ParameterBean config,
                                    String tag, ItemBean item) {
        // The tag comes first, then network, kind, code and subCode, then the item fields; for
        // example "t|net|k|200|0|5|2|1".
        ReportSink.report("splash_source_result", tag + "|" + network + "|" + kind + "|" + code + "|" + subCode
                + "|" + describe(item));
    }

    private static String describe(ItemBean item) {
        return item == null ? "" : item.getId() + "|" + item.getAdTypeId() + "|" + item.getLayer();
    }
}
