/*
 * Wraps a Kuaishou interstitial ad: canShowAd reports whether an SDK ad object was supplied, and
 * showAd passes the activity to it.
 */
package com.privitro.zpinterstitialV2;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.privitro.common.bean.ItemBean;
import com.kwad.sdk.api.KsInterstitialAd;

// 快手插屏
class KsInterstitialAdWrapper extends FullScreenAdWrapperBase {

    private final KsInterstitialAd interstitialAd;

    /**
     * The ad argument is not marked NonNull; a null one is accepted and makes canShowAd return
     * false.
     */
    KsInterstitialAdWrapper(@NonNull String adPositionTag, @NonNull ItemBean item, KsInterstitialAd interstitialAd) {
        super(adPositionTag, item);
        this.interstitialAd = interstitialAd;
    }

    @Override
    boolean canShowAd() {
        return interstitialAd != null;
    }

    @Override
    void showAd(@Nullable Activity activity) {
        interstitialAd.showAd(activity);
    }
}
