/*
 * Wraps a Kuaishou full-screen video ad for the interstitial flow. The constructor hooks the SDK's
 * interaction listener so that show, click and close events reach the base class's notify methods.
 * showAd hands the activity straight to the SDK.
 */
package com.privitro.zpinterstitialV2;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.privitro.common.bean.ItemBean;
import com.kwad.sdk.api.KsFullScreenVideoAd;

// 快手全屏视频
class KsFullScreenAdWrapper extends FullScreenAdWrapperBase {

    private final KsFullScreenVideoAd fullScreenAd;

    KsFullScreenAdWrapper(@NonNull String adPositionTag, @NonNull ItemBean item, @NonNull KsFullScreenVideoAd fullScreenAd) {
        super(adPositionTag, item);
        this.fullScreenAd = fullScreenAd;
        // Registered in the constructor so it is in place before any showAd call; a close maps to
        // notifyDismissed.
        fullScreenAd.setAdInteractionListener(new KsFullScreenVideoAd.AdInteractionListener() {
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
        fullScreenAd.showAd(activity);
    }
}
