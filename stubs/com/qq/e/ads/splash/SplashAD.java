// Stand-in for the GDT ad SDK class of this name: no network; answers from a local placeholder ad.
package com.qq.e.ads.splash;

import android.content.Context;
import android.os.SystemClock;
import android.view.ViewGroup;

import com.qq.e.comm.util.AdError;

import adstub.StubAds;

public class SplashAD {
    private final String posId;
    private final SplashADListener listener;
    private final int fetchDelay;
    private boolean loaded;

    public SplashAD(Context context, String posId, SplashADListener listener, int fetchDelay) {
        this.posId = posId;
        this.listener = listener;
        this.fetchDelay = fetchDelay;
    }

    public void fetchAdOnly() {
        StubAds.post(() -> {
            if (StubAds.hasId(posId)) {
                loaded = true;
                listener.onADLoaded(SystemClock.elapsedRealtime() + 30 * 60 * 1000L);
            } else {
                listener.onNoAD(new AdError(StubAds.NO_ID_CODE, StubAds.NO_ID_MSG));
            }
        });
    }

    public String getECPMLevel() {
        return "";
    }

    /** Shows in the container; a tap dismisses it. */
    public void showAd(ViewGroup container) {
        if (!loaded || container == null) return;
        loaded = false;
        StubAds.showIn(container, () -> {
            listener.onADPresent();
            listener.onADExposure();
        }, listener::onADDismissed);
    }
}
