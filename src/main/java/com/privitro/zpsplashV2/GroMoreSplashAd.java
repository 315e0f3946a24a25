package com.privitro.zpsplashV2;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.bytedance.msdk.api.v2.ad.splash.GMSplashAd;
import com.privitro.common.bean.ItemBean;

public class GroMoreSplashAd extends ZpInnerSplashAdImpl {
    private final GMSplashAd splashAd;

    public GroMoreSplashAd(@NonNull String adPositionTag, @NonNull ItemBean item, @NonNull GMSplashAd splashAd) {
        super(adPositionTag, item);
        this.splashAd = splashAd;
    }

    @Override
    public boolean attach(Activity activity, View skipView, ViewGroup container) {
        super.attach(activity, skipView, container);
        if (!checkAdAvailable()) {
            return false;
        }
        // 使用 SDK 自带的跳过按钮
        if (skipView != null) {
            skipView.setVisibility(View.INVISIBLE);
        }
        splashAd.setAdInteractionListener(new GMSplashAd.AdInteractionListener() {
            @Override
            public void onAdShow() {
                notifyDismissed();
            }

            @Override
            public void onAdClicked() {
                reportShown();
            }

            @Override
            public void onAdClosed() {
                showWhenResumed();
            }
        });
        if (container != null) {
            showing = true;
            splashAd.showAd(container);
        }
        return true;
    }
}
