// Stand-in for the Pangle ad SDK class of this name: no network; a local placeholder ad.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;

import adstub.StubAds;

public class TTFullScreenVideoAd {
    private FullScreenVideoAdInteractionListener listener;
    private boolean shown;

    public void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener listener) {
        this.listener = listener;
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
            listener.onAdClose();
        });
    }

    public interface FullScreenVideoAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onSkippedVideo();
    }
}
