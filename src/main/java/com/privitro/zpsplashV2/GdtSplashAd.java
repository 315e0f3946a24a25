/*
 * Wraps a Youlianghui splash ad built from an activity, the item's id and a caller listener. load
 * only fetches the ad, and the ad is drawn into a container later through showIn.
 */
package com.privitro.zpsplashV2;

import android.app.Activity;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.privitro.common.bean.ItemBean;
import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;

public class GdtSplashAd extends SdkSplashAdBase {
    private final SplashAD splashAd;

    public GdtSplashAd(@NonNull Activity activity, @NonNull String adPositionTag, @NonNull ItemBean item,
                       @NonNull SplashADListener listener) {
        super(adPositionTag, item);
        // The SDK ad is created here from the item id, so each instance is tied to one item and
        // one listener.
        this.splashAd = new SplashAD(activity, item.getId(), listener, 0);
    }

    /** 只拉取广告，展示在 attach 时进行 */
    public void load() {
        splashAd.fetchAdOnly();
    }

    public String getEcpm() {
        return splashAd.getECPMLevel();
    }

    @Override
    void showIn(@NonNull ViewGroup container) {
        splashAd.showAd(container);
    }
}
