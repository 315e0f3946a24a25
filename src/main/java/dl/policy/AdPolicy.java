package dl.policy;

import com.privitro.common.bean.ItemBean;
import com.privitro.common.bean.ParameterBean;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

// Daily request/show limits of ad positions, layers and sources, with the counters they rest on (kept in memory).
public class AdPolicy {

    private static final Map<String, Integer> counters = new HashMap<>();
    private static String day;

    private static synchronized Map<String, Integer> today() {
        String now = new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date());
        if (!now.equals(day)) {
            day = now;
            counters.clear();
        }
        return counters;
    }

    private static synchronized int count(String key) {
        Integer n = today().get(key);
        return n == null ? 0 : n;
    }

    private static synchronized void increment(String key) {
        today().put(key, count(key) + 1);
    }

    /**
     * A layer may load unless it is switched off, its daily request limit is used up,
     * or the position's daily show limit is used up.
     */
    public static boolean isLayerEnabled(Map<String, ParameterBean> configs, String tag, int layer) {
        ParameterBean bean = configs == null ? null : configs.get(tag);
        if (bean == null) {
            return true;
        }
        if (bean.getShowLimit() > 0 && count("show|" + tag) >= bean.getShowLimit()) {
            return false;
        }
        ParameterBean.LayerConf conf = bean.getLayerConf(layer);
        if (conf == null) {
            return true;
        }
        if (!conf.isOpen()) {
            return false;
        }
        return conf.getReqLimit() <= 0 || count("req|" + tag + "|" + layer) < conf.getReqLimit();
    }

    /**
     * A source may load unless its kind or id type is switched off or its daily show limit is used up.
     */
    public static boolean isItemEnabled(Map<String, ParameterBean> configs, String tag, String id,
                                        String cType, String idType) {
        ParameterBean bean = configs == null ? null : configs.get(tag);
        if (bean == null) {
            return true;
        }
        if (bean.isTypeClosed(cType, idType)) {
            return false;
        }
        return bean.getIdShowLimit() <= 0 || count("show|" + tag + "|" + id) < bean.getIdShowLimit();
    }

    public static boolean isIdEnabled(Map<String, ParameterBean> configs, String tag, String id,
                                      String cType, String idType) {
        return isItemEnabled(configs, tag, id, cType, idType);
    }

    public static void recordRequest(String tag, int layer) {
        increment("req|" + tag + "|" + layer);
    }

    /**
     * Counts one show of the position and of the source.
     */
    public static void recordShow(String kind, String network, ParameterBean bean, String tag, ItemBean item) {
        increment("show|" + tag);
        if (item != null) {
            increment("show|" + tag + "|" + item.getId());
        }
    }

    public static void recordShown(String kind, String network, ParameterBean bean, String tag, ItemBean item) {
        recordShow(kind, network, bean, tag, item);
    }
}
