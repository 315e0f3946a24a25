/*
 * Switches on event recording in the shared AnalyticsProxy; before this call, records are dropped.
 */
package com.kunyu.lib.app_proxy.analytics;

public class AppAnalytics {

    public static void init() {
        AnalyticsProxy.getInstance().enabled = true;
    }
}
