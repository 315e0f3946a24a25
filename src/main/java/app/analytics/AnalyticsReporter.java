package app.analytics;

import android.content.Context;
import android.content.SharedPreferences;

import com.b.common.util.ChannelUtil;
import com.kunyu.lib.app_proxy.analytics.AnalyticsProxy;
import com.kunyu.lib.app_proxy.app.AppProxy;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import dl.appinfo.AppInfo;

/** Reports the app as active (channel and version) at most once a day. */
public class AnalyticsReporter {

    static final String EVENT_ACTIVE = "daily_active";
    private static final String PREFS_NAME = "analytics_report";
    private static final String KEY_LAST = "last_report";

    public static void report() {
        Context context = AppProxy.getContext();
        SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        long now = System.currentTimeMillis();
        long last = prefs.getLong(KEY_LAST, 0L);
        if (last <= now && now - last < TimeUnit.DAYS.toMillis(1)) {
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("channel", ChannelUtil.getChannel(context));
        params.put("version", AppInfo.getVersionCode());
        AnalyticsProxy.getInstance().record(EVENT_ACTIVE, params);
        prefs.edit().putLong(KEY_LAST, now).apply();
    }
}
