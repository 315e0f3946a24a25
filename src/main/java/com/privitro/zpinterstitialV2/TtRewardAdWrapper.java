package com.privitro.zpinterstitialV2;

import android.app.Activity;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.privitro.common.bean.ItemBean;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;

// 穿山甲激励视频
class TtRewardAdWrapper extends InterstitialAdBase {

    private final TTRewardVideoAd rewardAd;

    TtRewardAdWrapper(@NonNull String adPositionTag, @NonNull ItemBean item, TTRewardVideoAd rewardAd) {
        super(adPositionTag, item);
        this.rewardAd = rewardAd;
    }

    @Override
    public boolean show(@Nullable Activity activity, @Nullable ViewGroup container) {
        if (!checkNetwork() || !super.show(activity, container) || rewardAd == null) {
            return false;
        }
        rewardAd.showAd(activity);
        shown = true;
        return true;
    }
}
