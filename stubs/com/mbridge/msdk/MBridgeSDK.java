// Stand-in for the Mintegral ad SDK class of this name: no network; answers from a local placeholder ad.
package com.mbridge.msdk;

import android.app.Activity;
import android.content.Context;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

import adstub.StubAds;

public class MBridgeSDK {
    private Map<String, String> config;
    private boolean init;
    private WeakReference<Activity> dialogActivity;

    public Map<String, String> getMBConfigurationMap(String appId, String appKey) {
        Map<String, String> map = new HashMap<>();
        map.put("appId", appId);
        map.put("appKey", appKey);
        return map;
    }

    /**
     * This only stores the map and sets the flag, with no check of appId or appKey, unlike the
     * Mintegral SDK, which starts its services here.
     */
    public synchronized void init(Map<String, String> config, Context context) {
        this.config = config;
        this.init = true;
    }

    /** Records the config and answers success (posted). */
    public void init(Map<String, String> config, Context context, InitListener listener) {
        init(config, context);
        if (listener != null) StubAds.post(listener::onInitSuccess);
    }

    public synchronized boolean isInit() {
        return init;
    }

    public void updateDialogWeakActivity(WeakReference<Activity> activity) {
        this.dialogActivity = activity;
    }

    public interface InitListener {
        void onInitSuccess();

        void onInitFail(String error);
    }
}
