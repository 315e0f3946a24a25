// Stand-in for the Pangle ad SDK class of this name: no network; answers from a local placeholder ad.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

import adstub.StubAds;

public class TTAdSdk {
    private static final TTAdManager manager = new TTAdManager();
    private static String appId;
    private static boolean initSuccess;

    /** Records the app id and answers success (posted). */
    public static synchronized void init(Context context, String id, InitCallback callback) {
        appId = id;
        initSuccess = true;
        if (callback != null) StubAds.post(callback::success);
    }

    public static synchronized boolean isInitSuccess() {
        return initSuccess;
    }

    public static synchronized String getAppId() {
        return appId;
    }

    public static TTAdManager getAdManager() {
        return manager;
    }

    public interface InitCallback {
        void success();

        void fail(int code, String msg);
    }
}
