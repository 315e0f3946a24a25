/*
 * Shows a Sigmob WindSplashAD through SdkSplashAdBase, which calls showIn once the ad is attached;
 * showIn only hands the container to the SDK.
 */
package com.privitro.zpsplashV2;

import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.privitro.common.bean.ItemBean;
import com.sigmob.windad.Splash.WindSplashAD;

public class SigmobSplashAd extends SdkSplashAdBase {
    private final WindSplashAD splashAd;

    public SigmobSplashAd(@NonNull String adPositionTag, @NonNull ItemBean item, @NonNull WindSplashAD splashAd) {
        super(adPositionTag, item);
        this.splashAd = splashAd;
    }

    @Override
    void showIn(@NonNull ViewGroup container) {
        splashAd.showAd(container);
    }
}
