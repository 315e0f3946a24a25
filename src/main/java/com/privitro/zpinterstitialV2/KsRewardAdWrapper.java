package com.privitro.zpinterstitialV2;

import android.app.Activity;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.privitro.common.bean.ItemBean;
import com.kwad.sdk.api.KsRewardVideoAd;

// 快手激励视频
class KsRewardAdWrapper extends InterstitialAdBase {

    private final KsRewardVideoAd rewardAd;

    KsRewardAdWrapper(@NonNull String adPositionTag, @NonNull ItemBean item, KsRewardVideoAd rewardAd) {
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
