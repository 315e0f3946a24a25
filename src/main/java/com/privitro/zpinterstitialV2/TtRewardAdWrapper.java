/*
 * Wraps a Pangle reward video ad; canShowAd is a plain null check, and showAd forwards the
 * activity to the SDK ad.
 */
package com.privitro.zpinterstitialV2;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.privitro.common.bean.ItemBean;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;

// 穿山甲激励视频
class TtRewardAdWrapper extends FullScreenAdWrapperBase {

    private final TTRewardVideoAd rewardAd;

    /**
     * Null is accepted and leaves canShowAd false.
     */
    TtRewardAdWrapper(@NonNull String adPositionTag, @NonNull ItemBean item, TTRewardVideoAd rewardAd) {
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
