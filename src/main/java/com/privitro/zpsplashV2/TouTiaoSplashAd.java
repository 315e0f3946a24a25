/*
 * Shows a TouTiao TTSplashAd with the SDK's own view and skip button: SdkSplashAdBase hides the
 * app's skip view and then calls showIn, which hands the container to the SDK.
 */
package com.privitro.zpsplashV2;

import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.privitro.common.bean.ItemBean;

public class TouTiaoSplashAd extends SdkSplashAdBase {
    private final TTSplashAd splashAd;

    public TouTiaoSplashAd(@NonNull String adPositionTag, @NonNull ItemBean item, @NonNull TTSplashAd splashAd) {
        super(adPositionTag, item);
        this.splashAd = splashAd;
    }

    @Override
    void showIn(@NonNull ViewGroup container) {
        splashAd.showAd(container);
    }
}
