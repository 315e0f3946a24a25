// Stand-in for the Kuaishou ad SDK class of this name: no network; a local placeholder ad.
package com.kwad.sdk.api;

import android.app.Activity;

import adstub.StubAds;

public class KsRewardVideoAd {
    private RewardAdInteractionListener listener;
    private boolean shown;

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        this.listener = listener;
    }

    public boolean isAdEnable() {
        return !shown;
    }

    /** Shows over the activity once; a tap completes the video (reward verified) and closes it. */
    public void showAd(Activity activity) {
        if (shown) return;
        shown = true;
        StubAds.showOn(activity, () -> {
            if (listener != null) listener.onVideoPlayStart();
        }, () -> {
            if (listener == null) return;
            listener.onVideoPlayEnd();
            listener.onRewardVerify();
            listener.onPageDismiss();
        });
    }

    public interface RewardAdInteractionListener {
        void onAdClicked();

        void onPageDismiss();

        void onVideoPlayEnd();

        void onVideoPlayError(int code, int extra);

        void onVideoPlayStart();

        void onVideoSkipToEnd(long playDuration);

        void onRewardVerify();

        void onRewardStepVerify(int taskType, int currentTaskStatus);
    }
}
