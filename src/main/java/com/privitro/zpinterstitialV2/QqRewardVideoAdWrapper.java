/*
 * Wraps a Youlianghui reward video ad: isPrepared combines the base check with the SDK ad's
 * isValid, canShowAd uses that result, and showAd forwards the activity.
 */
package com.privitro.zpinterstitialV2;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.privitro.common.bean.ItemBean;
import com.qq.e.ads.rewardvideo.RewardVideoAD;

// 优量汇激励视频
class QqRewardVideoAdWrapper extends FullScreenAdWrapperBase {

    private final RewardVideoAD rewardVideoAd;

    QqRewardVideoAdWrapper(@NonNull String adPositionTag, @NonNull ItemBean item, RewardVideoAD rewardVideoAd) {
        super(adPositionTag, item);
        this.rewardVideoAd = rewardVideoAd;
    }

    /**
     * 视频是否已播放过
     */
    boolean isVideoComplete() {
        // Returns the base class's shown flag rather than any completion state from the SDK.
        return shown;
    }

    @Override
    public boolean isPrepared() {
        // isValid is asked only when the base check already reports ready.
        return super.isPrepared() && rewardVideoAd.isValid();
    }

    @Override
    boolean canShowAd() {
        return isPrepared();
    }

    @Override
    void showAd(@Nullable Activity activity) {
        rewardVideoAd.showAd(activity);
    }
}
