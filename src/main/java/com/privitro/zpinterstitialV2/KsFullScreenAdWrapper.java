package com.privitro.zpinterstitialV2;

import android.app.Activity;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.privitro.common.bean.ItemBean;
import com.kwad.sdk.api.KsFullScreenVideoAd;

// 快手全屏视频
class KsFullScreenAdWrapper extends InterstitialAdBase {

    private final KsFullScreenVideoAd fullScreenAd;

    KsFullScreenAdWrapper(@NonNull String adPositionTag, @NonNull ItemBean item, @NonNull KsFullScreenVideoAd fullScreenAd) {
        super(adPositionTag, item);
        this.fullScreenAd = fullScreenAd;
        fullScreenAd.setAdInteractionListener(new KsFullScreenVideoAd.AdInteractionListener() {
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
        fullScreenAd.showAd(activity);
        shown = true;
        return true;
    }
}
