// Stand-in for the Kuaishou ad SDK class of this name: no network; a local placeholder ad.
package com.kwad.sdk.api;

import android.app.Activity;

import adstub.StubAds;

public class KsInterstitialAd {
    private AdInteractionListener listener;
    private boolean shown;

    public void setAdInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }

    public boolean isAdEnable() {
        return !shown;
    }

    /** Shows over the activity once; a tap ends the video and closes it. */
    public void showAd(Activity activity) {
        if (shown) return;
        shown = true;
        StubAds.showOn(activity, () -> {
            if (listener == null) return;
            listener.onAdShow();
            listener.onVideoPlayStart();
        }, () -> {
            if (listener == null) return;
            listener.onVideoPlayEnd();
            listener.onAdClosed();
        });
    }

    public interface AdInteractionListener {
        void onAdClicked();

        void onAdShow();

        void onAdClosed();

        void onPageDismiss();

        void onSkippedAd();

        void onVideoPlayEnd();

        void onVideoPlayError(int code, int extra);

        void onVideoPlayStart();
    }
}
