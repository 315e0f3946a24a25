/*
 * Wraps a loaded Baidu splash ad; showIn hands the container to the SDK's show, and all other
 * behaviour comes from the base class.
 */
package com.privitro.zpsplashV2;

import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.baidu.mobads.sdk.api.SplashAd;
import com.privitro.common.bean.ItemBean;

public class BaiduSplashAd extends SdkSplashAdBase {
    private final SplashAd splashAd;

    public BaiduSplashAd(@NonNull String adPositionTag, @NonNull ItemBean item, @NonNull SplashAd splashAd) {
        super(adPositionTag, item);
        this.splashAd = splashAd;
    }

    @Override
    void showIn(@NonNull ViewGroup container) {
        splashAd.show(container);
    }
}
