package com.privitro.zpsplashV2;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.baidu.mobads.sdk.api.SplashAd;
import com.privitro.common.bean.ItemBean;

public class BaiduSplashAd extends ZpInnerSplashAdImpl {
    private final SplashAd splashAd;

    public BaiduSplashAd(@NonNull String adPositionTag, @NonNull ItemBean item, @NonNull SplashAd splashAd) {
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
            splashAd.show(container);
        }
        return true;
    }
}
