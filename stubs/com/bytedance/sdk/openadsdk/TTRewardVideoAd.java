// Stand-in for the Pangle ad SDK class of this name: no network; a local placeholder ad.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;

import adstub.StubAds;

public class TTRewardVideoAd {
    private RewardAdInteractionListener listener;
    private boolean shown;

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        this.listener = listener;
    }

    /** Shows over the activity once; a tap completes the video (reward verified) and closes it. */
    public void showAd(Activity activity) {
        if (shown) return;
        shown = true;
        StubAds.showOn(activity, () -> {
            if (listener != null) listener.onAdShow();
        }, () -> {
            if (listener == null) return;
            listener.onVideoComplete();
            listener.onRewardVerify(true, 1, "", 0, "");
            listener.onAdClose();
        });
    }

    public interface RewardAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onVideoError();

        void onSkippedVideo();

        void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg);
    }
}
