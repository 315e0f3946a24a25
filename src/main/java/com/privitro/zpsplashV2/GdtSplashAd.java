package com.privitro.zpsplashV2;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.privitro.common.bean.ItemBean;
import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;

public class GdtSplashAd extends ZpInnerSplashAdImpl {
    private final SplashAD splashAd;

    public GdtSplashAd(@NonNull Activity activity, @NonNull String adPositionTag, @NonNull ItemBean item,
                       @NonNull SplashADListener listener) {
        super(adPositionTag, item);
        this.splashAd = new SplashAD(activity, item.getId(), listener, 0);
    }

    /** 只拉取广告，展示在 attach 时进行 */
    public void load() {
        splashAd.fetchAdOnly();
    }

    public String getEcpm() {
        return splashAd.getECPMLevel();
    }

    /** 已有容器时立即展示 */
    public void showAd() {
        if (container != null) {
            showing = true;
            splashAd.showAd(container);
        }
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
        showAd();
        return true;
    }
}
