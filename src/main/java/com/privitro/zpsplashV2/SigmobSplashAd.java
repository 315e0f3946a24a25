package com.privitro.zpsplashV2;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.privitro.common.bean.ItemBean;
import com.sigmob.windad.Splash.WindSplashAD;

public class SigmobSplashAd extends ZpInnerSplashAdImpl {
    private final WindSplashAD splashAd;

    public SigmobSplashAd(@NonNull String adPositionTag, @NonNull ItemBean item, @NonNull WindSplashAD splashAd) {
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
        if (container != null) {
            showing = true;
            splashAd.showAd(container);
        }
        return true;
    }
}
