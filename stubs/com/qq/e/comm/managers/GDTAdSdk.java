// Stand-in for the GDT ad SDK class of this name: no network; answers from a local placeholder ad.
package com.qq.e.comm.managers;

import android.content.Context;

public class GDTAdSdk {
    private static String appId;
    private static boolean initialized;

    public static synchronized void init(Context context, String id) {
        appId = id;
        initialized = true;
    }

    public static synchronized boolean isInitialized() {
        return initialized;
    }

    public static synchronized String getAppId() {
        return appId;
    }
}
