// Stand-in for the Mintegral ad SDK class of this name: no network; answers from a local placeholder ad.
package com.mbridge.msdk.interstitialvideo.out;

import android.app.Activity;
import android.content.Context;

import com.mbridge.msdk.out.MBridgeIds;
import com.mbridge.msdk.out.RewardInfo;

import adstub.StubAds;

public class MBInterstitialVideoHandler {
    private final MBridgeIds ids;
    private InterstitialVideoListener listener;
    private int mute;
    private boolean ready;

    public MBInterstitialVideoHandler(Context context, String placementId, String unitId) {
        this.ids = new MBridgeIds(placementId, unitId);
    }

    public void playVideoMute(int mute) {
        this.mute = mute;
    }

    public void setInterstitialVideoListener(InterstitialVideoListener listener) {
        this.listener = listener;
    }

    public void load() {
        // Readiness depends only on the unit id passing StubAds.hasId, with no ad fetched, unlike
        // the Mintegral SDK, which downloads one; with no listener set, ready stays false.
        StubAds.post(() -> {
            if (listener == null) return;
            if (StubAds.hasId(ids.getUnitId())) {
                ready = true;
                listener.onLoadSuccess(ids);
                listener.onVideoLoadSuccess(ids);
            } else {
                listener.onVideoLoadFail(ids, StubAds.NO_ID_MSG);
            }
        });
    }

    public boolean isReady() {
        return ready;
    }

    /** Shows over the activity; a tap completes the video and closes it. */
    public void showAd(Activity activity) {
        if (!ready) {
            if (listener != null) StubAds.post(() -> listener.onShowFail(ids, "not ready"));
            return;
        }
        ready = false;
        StubAds.showOn(activity, () -> {
            if (listener != null) listener.onAdShow(ids);
        }, () -> {
            if (listener == null) return;
            listener.onVideoComplete(ids);
            listener.onAdClose(ids, new RewardInfo(true));
        });
    }
}
