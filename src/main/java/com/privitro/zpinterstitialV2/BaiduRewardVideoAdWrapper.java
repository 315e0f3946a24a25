/*
 * Wraps a Baidu reward video ad for the shared full-screen show flow; it can show only when a
 * non-null ad object was given.
 */
package com.privitro.zpinterstitialV2;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.privitro.common.bean.ItemBean;
import com.baidu.mobads.sdk.api.RewardVideoAd;

// 百度激励视频
class BaiduRewardVideoAdWrapper extends FullScreenAdWrapperBase {

    private final RewardVideoAd rewardAd;

    BaiduRewardVideoAdWrapper(@NonNull String adPositionTag, @NonNull ItemBean item, RewardVideoAd rewardAd) {
        super(adPositionTag, item);
        this.rewardAd = rewardAd;
    }

    @Override
    boolean canShowAd() {
        return rewardAd != null;
    }

    @Override
    void showAd(@Nullable Activity activity) {
        // The Baidu call takes no activity, so the one passed in goes unused.
        rewardAd.show();
    }
}
