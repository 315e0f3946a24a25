/*
 * Adapts a Sigmob native ad to the shared native-as-interstitial layout. The getters supply the
 * text and image, and registerAdView binds the filled view so that the SDK's show and click
 * callbacks call notifyExposed and notifyClicked. releaseResources destroys the ad data after the
 * base cleanup.
 */
package com.privitro.zpinterstitialV2;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.privitro.common.bean.ItemBean;
import com.sigmob.windad.natives.NativeADData;

import java.util.Collections;

// Sigmob 原生，以插屏样式展示
class SigmobNativeAdWrapper extends NativeAdWrapperBase {

    private final NativeADData adData;

    SigmobNativeAdWrapper(@NonNull String adPositionTag, @NonNull ItemBean item, @NonNull NativeADData adData) {
        super(adPositionTag, item);
        this.adData = adData;
    }

    @Override
    String getAdTitle() {
        return adData.getTitle();
    }

    @Override
    String getAdDesc() {
        return adData.getDesc();
    }

    @Override
    String getAdImageUrl() {
        return adData.getImageUrl();
    }

    @Override
    void registerAdView(@NonNull ViewGroup adParent, @NonNull ViewGroup view) {
        // The filled layout is both the registered view and its only click target; adParent is not
        // used.
        adData.registerViewForInteraction(view, Collections.<View>singletonList(view), new NativeADData.AdInteractionListener() {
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
        adData.destroy();
    }
}
