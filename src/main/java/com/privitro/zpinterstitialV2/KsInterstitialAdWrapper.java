package com.privitro.zpinterstitialV2;

import android.app.Activity;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.privitro.common.bean.ItemBean;
import com.kwad.sdk.api.KsInterstitialAd;

// 快手插屏
class KsInterstitialAdWrapper extends InterstitialAdBase {

    private final KsInterstitialAd interstitialAd;

    KsInterstitialAdWrapper(@NonNull String adPositionTag, @NonNull ItemBean item, KsInterstitialAd interstitialAd) {
        super(adPositionTag, item);
        this.interstitialAd = interstitialAd;
    }

    @Override
    public boolean show(@Nullable Activity activity, @Nullable ViewGroup container) {
        if (!checkNetwork() || !super.show(activity, container) || interstitialAd == null) {
            return false;
        }
        interstitialAd.showAd(activity);
        shown = true;
        return true;
    }
}
