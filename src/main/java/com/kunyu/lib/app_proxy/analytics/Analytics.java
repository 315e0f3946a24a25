package com.kunyu.lib.app_proxy.analytics;

/** Older entry point of the same analytics recorder. */
public class Analytics {

    public static AnalyticsProxy getInstance() {
        return AnalyticsProxy.getInstance();
    }
}
