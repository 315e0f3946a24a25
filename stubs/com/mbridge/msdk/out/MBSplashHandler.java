// Stand-in for the Mintegral ad SDK class of this name: no network; answers from a local placeholder ad.
package com.mbridge.msdk.out;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import adstub.StubAds;

public class MBSplashHandler {
    private final MBridgeIds ids;
    private long loadTimeOut;
    private MBSplashLoadListener loadListener;
    private MBSplashShowListener showListener;
    private boolean ready;
    private View shownView;

    public MBSplashHandler(Activity activity, String placementId, String unitId) {
        this.ids = new MBridgeIds(placementId, unitId);
    }

    public void setLoadTimeOut(long millis) {
        this.loadTimeOut = millis;
    }

    public void setSplashLoadListener(MBSplashLoadListener listener) {
        this.loadListener = listener;
    }

    public void setSplashShowListener(MBSplashShowListener listener) {
        this.showListener = listener;
    }

    public void preLoad() {
        StubAds.post(() -> {
            if (loadListener == null) return;
            if (StubAds.hasId(ids.getUnitId())) {
                ready = true;
                loadListener.onLoadSuccessed(ids, 1);
            } else {
                loadListener.onLoadFailed(ids, StubAds.NO_ID_MSG, 1);
            }
        });
    }

    public boolean isReady() {
        return ready;
    }

    /** Shows in the container; a tap dismisses it. */
    public void show(ViewGroup container) {
        if (!ready || container == null) {
            if (showListener != null) StubAds.post(() -> showListener.onShowFailed(ids, "not ready"));
            return;
        }
        ready = false;
        shownView = StubAds.showIn(container, () -> {
            if (showListener != null) showListener.onShowSuccessed(ids);
        }, this::reportDismiss);
    }

    public void destroy() {
        StubAds.close(shownView, this::reportDismiss);
        shownView = null;
    }

    private void reportDismiss() {
        if (showListener != null) showListener.onDismiss(ids, 1);
    }
}
