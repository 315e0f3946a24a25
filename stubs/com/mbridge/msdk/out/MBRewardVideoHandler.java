// Stand-in for the Mintegral ad SDK class of this name: no network; answers from a local placeholder ad.
package com.mbridge.msdk.out;

import android.app.Activity;
import android.content.Context;

import adstub.StubAds;

public class MBRewardVideoHandler {
    private final MBridgeIds ids;
    private RewardVideoListener listener;
    private boolean rewardPlus;
    private boolean ready;

    public MBRewardVideoHandler(Context context, String placementId, String unitId) {
        this.ids = new MBridgeIds(placementId, unitId);
    }

    public void setRewardVideoListener(RewardVideoListener listener) {
        this.listener = listener;
    }

    public void setRewardPlus(boolean rewardPlus) {
        this.rewardPlus = rewardPlus;
    }

    public void load() {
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

    /** Shows over the activity; a tap completes the video (complete view) and closes it. */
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
