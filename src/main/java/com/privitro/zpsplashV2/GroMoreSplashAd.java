/*
 * Wraps a GroMore splash ad. beforeShow installs the SDK listener that routes show, click and
 * close events to the base notify methods. showIn hands the container to the SDK.
 */
package com.privitro.zpsplashV2;

import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.bytedance.msdk.api.v2.ad.splash.GMSplashAd;
import com.privitro.common.bean.ItemBean;

public class GroMoreSplashAd extends SdkSplashAdBase {
    private final GMSplashAd splashAd;

    public GroMoreSplashAd(@NonNull String adPositionTag, @NonNull ItemBean item, @NonNull GMSplashAd splashAd) {
        super(adPositionTag, item);
        this.splashAd = splashAd;
    }

    @Override
    void beforeShow() {
        splashAd.setAdInteractionListener(new GMSplashAd.AdInteractionListener() {
            @Override
            public void onAdShow() {
                notifyShown();
            }

            @Override
            public void onAdClicked() {
                notifyClicked();
            }

            @Override
            public void onAdClosed() {
                // A close goes to notifyClosedWhenResumed rather than straight to a close
                // notification.
                notifyClosedWhenResumed();
            }
        });
    }

    @Override
    void showIn(@NonNull ViewGroup container) {
        splashAd.showAd(container);
    }
}
