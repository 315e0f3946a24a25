/*
 * Wraps a Kuaishou reward video ad; canShowAd only checks that an SDK object was passed in, and
 * showAd hands the activity to the SDK's showAd.
 */
package com.privitro.zpinterstitialV2;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.privitro.common.bean.ItemBean;
import com.kwad.sdk.api.KsRewardVideoAd;

// 快手激励视频
class KsRewardAdWrapper extends FullScreenAdWrapperBase {

    private final KsRewardVideoAd rewardAd;

    /**
     * A null ad is accepted and leaves canShowAd false.
     */
    KsRewardAdWrapper(@NonNull String adPositionTag, @NonNull ItemBean item, KsRewardVideoAd rewardAd) {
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
