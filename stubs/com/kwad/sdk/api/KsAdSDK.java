// Stand-in for the Kuaishou ad SDK class of this name: no network; answers from a local placeholder ad.
package com.kwad.sdk.api;

import android.content.Context;

public class KsAdSDK {
    private static final KsLoadManager loadManager = new KsLoadManager();
    private static String appId;
    private static boolean initSuccess;

    /** Records the app id; always succeeds. */
    public static synchronized boolean init(Context context, String id) {
        appId = id;
        initSuccess = true;
        return true;
    }

    public static synchronized boolean isInitSuccess() {
        return initSuccess;
    }

    public static synchronized String getAppId() {
        return appId;
    }

    public static KsLoadManager getLoadManager() {
        return loadManager;
    }
}
