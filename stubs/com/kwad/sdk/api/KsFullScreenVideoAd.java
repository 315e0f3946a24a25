// Stand-in for the Kuaishou ad SDK class of this name: no network; a local placeholder ad.
package com.kwad.sdk.api;

import android.app.Activity;

import adstub.StubAds;

public class KsFullScreenVideoAd {
    private AdInteractionListener listener;
    private boolean shown;

    public void setAdInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }

    public boolean isAdEnable() {
        return !shown;
    }

    /** Shows over the activity once; a tap completes the video and closes it. */
    public void showAd(Activity activity) {
        if (shown) return;
        shown = true;
        StubAds.showOn(activity, () -> {
            if (listener != null) listener.onAdShow();
        }, () -> {
            if (listener == null) return;
            listener.onVideoComplete();
            listener.onAdClosed();
        });
    }

    public interface AdInteractionListener {
        default void onAdShow() {
        }

        default void onAdClicked() {
        }

        default void onVideoComplete() {
        }

        default void onAdClosed() {
        }
    }
}
