/*
 * Wraps a Sigmob rewarded video ad; canShowAd checks only that an ad object was supplied, and
 * showAd passes the activity to the SDK.
 */
package com.privitro.zpinterstitialV2;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.privitro.common.bean.ItemBean;
import com.sigmob.windad.rewardedVideo.WindRewardedVideoAd;

// Sigmob 激励视频
class SigmobRewardAdWrapper extends FullScreenAdWrapperBase {

    private final WindRewardedVideoAd rewardAd;

    /**
     * Accepts a null ad, which keeps canShowAd false.
     */
    SigmobRewardAdWrapper(@NonNull String adPositionTag, @NonNull ItemBean item, WindRewardedVideoAd rewardAd) {
        super(adPositionTag, item);
        this.rewardAd = rewardAd;
    }

    @Override
    boolean canShowAd() {
        return rewardAd != null;
    }

    @Override
    void showAd(@Nullable Activity activity) {
        rewardAd.showAd(activity);
    }
}
