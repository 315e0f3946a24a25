// Stand-in for the Baidu ad SDK class of this name: no network; answers from a local placeholder ad.
package com.baidu.mobads.sdk.api;

import android.app.Activity;
import android.content.Context;

import adstub.StubAds;

public class FullScreenVideoAd {
    private final Context context;
    private final String adPlaceId;
    private final FullScreenVideoAdListener listener;
    private boolean ready;

    public FullScreenVideoAd(Context context, String adPlaceId, FullScreenVideoAdListener listener, boolean useSurfaceView) {
        this.context = context;
        this.adPlaceId = adPlaceId;
        this.listener = listener;
    }

    public void load() {
        StubAds.post(() -> {
            if (StubAds.hasId(adPlaceId)) {
                ready = true;
                listener.onAdLoaded();
            } else {
                listener.onAdFailed(StubAds.NO_ID_MSG);
            }
        });
    }

    public boolean isReady() {
        return ready;
    }

    /** Shows over the Activity given to the constructor; a tap ends the video and closes it. */
    public void show() {
        if (!ready || !(context instanceof Activity)) return;
        ready = false;
        StubAds.showOn((Activity) context, listener::onAdShow, () -> {
            listener.playCompletion();
            listener.onAdClose(1f);
        });
    }

    public interface FullScreenVideoAdListener {
        void onAdShow();

        void onAdClick();

        void onAdClose(float playScale);

        void onAdFailed(String message);

        void onAdLoaded();

        void onAdSkip(float playScale);

        void onVideoDownloadSuccess();

        void onVideoDownloadFailed();

        void playCompletion();
    }
}
