package com.privitro.zpinterstitialV2;

import android.app.Activity;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.privitro.common.bean.ItemBean;
import com.bytedance.msdk.api.v2.ad.interstitial.GMInterstitialAd;

// GroMore 插屏
class GmInterstitialAdWrapper extends InterstitialAdBase {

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
                notifyImpression();
            }

            @Override
            public void onAdClosed() {
                notifyDismissed();
            }
        });
    }

    @Override
    public boolean show(@Nullable Activity activity, @Nullable ViewGroup container) {
        if (!checkNetwork() || !super.show(activity, container)) {
            return false;
        }
        interstitialAd.showAd(activity);
        shown = true;
        return true;
    }

    @Override
    public void releaseResources() {
        super.releaseResources();
        interstitialAd.destroy();
    }
}
