package com.privitro.zpinterstitialV2;

import android.app.Activity;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.privitro.common.bean.ItemBean;
import com.baidu.mobads.sdk.api.RewardVideoAd;

// 百度激励视频
class BaiduRewardVideoAdWrapper extends InterstitialAdBase {

    private final RewardVideoAd rewardAd;

    BaiduRewardVideoAdWrapper(@NonNull String adPositionTag, @NonNull ItemBean item, RewardVideoAd rewardAd) {
        super(adPositionTag, item);
        this.rewardAd = rewardAd;
    }

    @Override
    public boolean show(@Nullable Activity activity, @Nullable ViewGroup container) {
        if (!checkNetwork() || !super.show(activity, container) || rewardAd == null) {
            return false;
        }
        rewardAd.show();
        shown = true;
        return true;
    }
}
