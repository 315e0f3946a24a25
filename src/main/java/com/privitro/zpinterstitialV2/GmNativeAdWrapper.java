/*
 * Shows a GroMore native ad in interstitial style. It supplies title, description and image URL to
 * NativeAdWrapperBase and binds the view passed to registerAdView, so that show and click events
 * reach notifyExposed and notifyClicked.
 */
package com.privitro.zpinterstitialV2;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.privitro.common.bean.ItemBean;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAd;

import java.util.Collections;

// GroMore 原生自渲染，以插屏样式展示
class GmNativeAdWrapper extends NativeAdWrapperBase {

    private final GMNativeAd nativeAd;

    GmNativeAdWrapper(@NonNull String adPositionTag, @NonNull ItemBean item, @NonNull GMNativeAd nativeAd) {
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
        // The whole view is the only clickable view, so a click anywhere on it counts. This
        // listener has no close event, so no dismiss is reported from here.
        nativeAd.registerViewForInteraction(view, Collections.<View>singletonList(view), new GMNativeAd.AdInteractionListener() {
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
        // Base cleanup runs first, then the SDK ad is destroyed.
        nativeAd.destroy();
    }
}
