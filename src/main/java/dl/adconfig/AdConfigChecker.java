/*
 * Checks a position's tag against a map of parameters, and logs a prepare report for a tag.
 */
package dl.adconfig;

import com.privitro.common.bean.ParameterBean;

import java.util.Map;

import dl.logging.ReportSink;

// Whether a position has parameters to load with.
public class AdConfigChecker {

    /**
     * False for a null map, a null tag, or a tag with no entry.
     */
    public static boolean hasConfig(Map<String, ParameterBean> configs, String tag) {
        return configs != null && tag != null && configs.get(tag) != null;
    }

    public static void prepare(String tag) {
        ReportSink.log("ad_prepare", tag);
    }
}
