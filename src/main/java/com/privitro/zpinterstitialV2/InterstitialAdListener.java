/*
 * Adds shown and closed callbacks to the generic AdListener for interstitials. InterstitialAdBase
 * calls onAdShown from notifyExposed and calls onAdClosed just before it releases the ad.
 */
package com.privitro.zpinterstitialV2;

import androidx.annotation.NonNull;

import com.privitro.new1.AdListener;

public interface InterstitialAdListener extends AdListener<InterstitialAd> {

    /**
     * 广告状态变为：已显示
     */
    void onAdShown(@NonNull InterstitialAd instance);

    /**
     * 广告状态变为：已关闭
     */
    void onAdClosed(@NonNull InterstitialAd instance);
}
