/*
 * Adapts a Kuaishou native ad to the shared native-as-interstitial layout. The three getters feed
 * the title, description and image URL into the base class's view. registerAdView hands the filled
 * view to the SDK so that its show and click callbacks reach notifyExposed and notifyClicked.
 * releaseResources destroys the SDK ad after the base cleanup.
 */
package com.privitro.zpinterstitialV2;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.privitro.common.bean.ItemBean;
import com.kwad.sdk.api.KsNativeAd;

import java.util.Collections;

// 快手原生，以插屏样式展示
class KsNativeAdWrapper extends NativeAdWrapperBase {

    private final KsNativeAd nativeAd;

    KsNativeAdWrapper(@NonNull String adPositionTag, @NonNull ItemBean item, @NonNull KsNativeAd nativeAd) {
        super(adPositionTag, item);
        this.nativeAd = nativeAd;
    }

    @Override
    String getAdTitle() {
        return nativeAd.getTitle();
    }

    @Override
    String getAdDesc() {
        return nativeAd.getDesc();
    }

    @Override
    String getAdImageUrl() {
        return nativeAd.getImageUrl();
    }

    @Override
    void registerAdView(@NonNull ViewGroup adParent, @NonNull ViewGroup view) {
        // The whole filled layout is both the registered ad view and its only clickable view;
        // adParent is not used here.
        nativeAd.registerViewForInteraction(view, Collections.<View>singletonList(view), new KsNativeAd.AdInteractionListener() {
            @Override
            public void onAdShow() {
                notifyExposed();
            }

            @Override
            public void onAdClicked() {
                notifyClicked();
            }
        });
    }

    @Override
    public void releaseResources() {
        super.releaseResources();
        nativeAd.destroy();
    }
}
