/*
 * Gates event logging on a flag: record drops every event until AppAnalytics.init sets enabled,
 * then logs the event id with the parameter map turned into a string.
 */
package com.kunyu.lib.app_proxy.analytics;

import java.util.Map;

import dl.logging.AppLogger;

/** Records analytics events once AppAnalytics.init() has switched recording on. */
public class AnalyticsProxy {

    private static final AnalyticsProxy instance = new AnalyticsProxy();

    boolean enabled;

    public static AnalyticsProxy getInstance() {
        return instance;
    }

    public void record(String eventId, Map<String, Object> params) {
        if (!enabled) {
            return;
        }
        AppLogger.logEventWithValue(eventId, String.valueOf(params));
    }
}
