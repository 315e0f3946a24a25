// Stand-in for the Sigmob ad SDK class of this name: no network; answers from a local placeholder ad.
package com.sigmob.windad.Splash;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.sigmob.windad.WindAdError;

import adstub.StubAds;

public class WindSplashAD {
    private final WindSplashAdRequest request;
    private final WindSplashADListener listener;
    private boolean ready;
    private View shownView;

    public WindSplashAD(Activity activity, WindSplashAdRequest request, WindSplashADListener listener) {
        this.request = request;
        this.listener = listener;
    }

    public void loadAdOnly() {
        StubAds.post(() -> {
            if (StubAds.hasId(request.getPlacementId())) {
                ready = true;
                listener.onSplashAdSuccessLoad();
            } else {
                listener.onSplashAdFailToLoad(new WindAdError(StubAds.NO_ID_CODE, StubAds.NO_ID_MSG),
                        request.getPlacementId());
            }
        });
    }

    public boolean isReady() {
        return ready;
    }

    /** Shows in the container; a tap closes it. */
    public void showAd(ViewGroup container) {
        if (!ready || container == null) return;
        ready = false;
        shownView = StubAds.showIn(container, listener::onSplashAdSuccessPresent, listener::onSplashClosed);
    }

    public void destroy() {
        StubAds.close(shownView, listener::onSplashClosed);
        shownView = null;
    }
}
