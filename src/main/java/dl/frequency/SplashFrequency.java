/*
 * Counts requests per ad position tag in SharedPreferences, storing under two keys per tag a count
 * and the day that count belongs to. isAllowed compares today's count with the position's
 * showLimit, and recordRequest adds one.
 */
package dl.frequency;

import android.content.Context;
import android.content.SharedPreferences;

import com.kunyu.lib.app_proxy.app.AppProxy;
import com.privitro.common.bean.ParameterBean;

import java.util.Calendar;
import java.util.Map;

/**
 * 开屏广告位每天的请求次数：超过配置的 showLimit（0 为不限）后不再请求
 */
public class SplashFrequency {
    private static final String PREFS = "splash_frequency";

    public static boolean isAllowed(Map<String, ParameterBean> configs, String tag) {
        ParameterBean bean = configs == null ? null : configs.get(tag);
        if (bean == null || bean.getShowLimit() <= 0) {
            return true;
        }
        // For example, with showLimit 3, counts 0, 1 and 2 pass, and a count of 3 stops further
        // requests until the day changes.
        return getTodayCount(tag) < bean.getShowLimit();
    }

    public static void recordRequest(String tag) {
        prefs().edit()
                .putInt(countKey(tag), getTodayCount(tag) + 1)
                .putInt(dayKey(tag), today())
                .apply();
    }

    private static int getTodayCount(String tag) {
        SharedPreferences prefs = prefs();
        // A stored day other than today means the count belongs to an earlier day, so it reads as
        // 0 and the next record starts over at 1.
        if (prefs.getInt(dayKey(tag), 0) != today()) {
            return 0;
        }
        return prefs.getInt(countKey(tag), 0);
    }

    private static int today() {
        Calendar calendar = Calendar.getInstance();
        // Day of year is at most 366, so year * 1000 + day never repeats: day 45 of year Y gives
        // Y*1000 + 45.
        return calendar.get(Calendar.YEAR) * 1000 + calendar.get(Calendar.DAY_OF_YEAR);
    }

    private static String countKey(String tag) {
        return "count_" + tag;
    }

    private static String dayKey(String tag) {
        return "day_" + tag;
    }

    private static SharedPreferences prefs() {
        return AppProxy.getContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
