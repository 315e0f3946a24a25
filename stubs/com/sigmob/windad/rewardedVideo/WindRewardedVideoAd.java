// Stand-in for the Sigmob ad SDK class of this name: no network; answers from a local placeholder ad.
package com.sigmob.windad.rewardedVideo;

import android.app.Activity;

import com.sigmob.windad.WindAdError;

import adstub.StubAds;

public class WindRewardedVideoAd {
    private final WindRewardAdRequest request;
    private WindRewardedVideoAdListener listener;
    private boolean ready;

    public WindRewardedVideoAd(Activity activity, WindRewardAdRequest request) {
        this.request = request;
    }

    public void setWindRewardedVideoAdListener(WindRewardedVideoAdListener listener) {
        this.listener = listener;
    }

    /** Starts the (local) request; the answer comes through the listener (posted). */
    public boolean loadAd() {
        String placementId = request.getPlacementId();
        StubAds.post(() -> {
            if (listener == null) return;
            if (StubAds.hasId(placementId)) {
                ready = true;
                listener.onVideoAdPreLoadSuccess(placementId);
                listener.onVideoAdLoadSuccess(placementId);
            } else {
                listener.onVideoAdLoadError(new WindAdError(StubAds.NO_ID_CODE, StubAds.NO_ID_MSG), placementId);
            }
        });
        return true;
    }

    public boolean isReady() {
        return ready;
    }

    /** Shows over the activity; a tap completes the video (reward complete) and closes it. */
    public void showAd(Activity activity) {
        if (!ready) return;
        ready = false;
        String placementId = request.getPlacementId();
        StubAds.showOn(activity, () -> {
            if (listener != null) listener.onVideoAdPlayStart(placementId);
        }, () -> {
            if (listener == null) return;
            listener.onVideoAdPlayEnd(placementId);
            listener.onVideoAdClosed(new WindRewardInfo(true), placementId);
        });
    }
}
