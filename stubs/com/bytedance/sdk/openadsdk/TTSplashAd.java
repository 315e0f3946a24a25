// Stand-in for the Pangle ad SDK class of this name: no network; a local placeholder ad.
package com.bytedance.sdk.openadsdk;

import android.view.View;
import android.view.ViewGroup;

import adstub.StubAds;

public class TTSplashAd {
    private AdInteractionListener listener;
    private View shownView;

    public void setSplashInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }

    /** Shows in the container; a tap skips it. */
    public void showAd(ViewGroup container) {
        if (shownView != null || container == null) return;
        shownView = StubAds.showIn(container, () -> {
            if (listener != null) listener.onAdShow(shownView, 1);
        }, this::reportSkip);
    }

    public void destroy() {
        StubAds.close(shownView, this::reportSkip);
    }

    private void reportSkip() {
        if (listener != null) listener.onAdSkip();
    }

    public interface AdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onAdSkip();

        void onAdTimeOver();
    }
}
