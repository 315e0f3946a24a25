/*
 * Wraps a GroMore interstitial ad for the shared full-screen show flow. The constructor sets the
 * interaction listener at once, so show, click and close events from the SDK reach notifyExposed,
 * notifyClicked and notifyDismissed whenever the ad is later shown.
 */
package com.privitro.zpinterstitialV2;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.privitro.common.bean.ItemBean;
import com.bytedance.msdk.api.v2.ad.interstitial.GMInterstitialAd;

// GroMore 插屏
class GmInterstitialAdWrapper extends FullScreenAdWrapperBase {

    private final GMInterstitialAd interstitialAd;

    GmInterstitialAdWrapper(@NonNull String adPositionTag, @NonNull ItemBean item, @NonNull GMInterstitialAd interstitialAd) {
        super(adPositionTag, item);
        this.interstitialAd = interstitialAd;
        interstitialAd.setAdInteractionListener(new GMInterstitialAd.AdInteractionListener() {
            @Override
            public void onAdShow() {
                notifyExposed();
            }

            @Override
            public void onAdClicked() {
                notifyClicked();
            }

            @Override
            public void onAdClosed() {
                notifyDismissed();
            }
        });
    }

    @Override
    void showAd(@Nullable Activity activity) {
        interstitialAd.showAd(activity);
    }

    @Override
    public void releaseResources() {
        // Base cleanup runs first, then the SDK ad is destroyed.
        super.releaseResources();
        interstitialAd.destroy();
    }
}
