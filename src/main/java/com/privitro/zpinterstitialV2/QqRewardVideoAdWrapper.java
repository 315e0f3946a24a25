package com.privitro.zpinterstitialV2;

import android.app.Activity;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.privitro.common.bean.ItemBean;
import com.qq.e.ads.rewardvideo.RewardVideoAD;

// 优量汇激励视频
class QqRewardVideoAdWrapper extends InterstitialAdBase {

    private final RewardVideoAD rewardVideoAd;

    QqRewardVideoAdWrapper(@NonNull String adPositionTag, @NonNull ItemBean item, RewardVideoAD rewardVideoAd) {
        super(adPositionTag, item);
        this.rewardVideoAd = rewardVideoAd;
    }

    /**
     * 视频是否已播放过
     */
    boolean isVideoComplete() {
        return shown;
    }

    @Override
    public boolean isPrepared() {
        return super.isPrepared() && rewardVideoAd.isValid();
    }

    @Override
    public boolean show(@Nullable Activity activity, @Nullable ViewGroup container) {
        if (!checkNetwork() || !super.show(activity, container) || !isPrepared()) {
            return false;
        }
        rewardVideoAd.showAd(activity);
        shown = true;
        return true;
    }
}
