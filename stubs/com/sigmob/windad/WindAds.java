// Stand-in for the Sigmob ad SDK class of this name: no network; answers from a local placeholder ad.
package com.sigmob.windad;

import android.content.Context;

public class WindAds {
    private static final WindAds instance = new WindAds();
    private String appId;
    private boolean init;

    public static WindAds sharedAds() {
        return instance;
    }

    /** Records the app id; always succeeds. */
    public synchronized boolean init(Context context, String appId, String appKey) {
        this.appId = appId;
        this.init = true;
        return true;
    }

    public synchronized boolean isInit() {
        return init;
    }

    public synchronized String getAppId() {
        return appId;
    }
}
