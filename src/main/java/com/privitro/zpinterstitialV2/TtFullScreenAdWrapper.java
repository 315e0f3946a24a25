package com.privitro.zpinterstitialV2;

import android.app.Activity;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.privitro.common.bean.ItemBean;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;

// 穿山甲全屏视频
class TtFullScreenAdWrapper extends InterstitialAdBase {

    private final TTFullScreenVideoAd fullScreenAd;

    TtFullScreenAdWrapper(@NonNull String adPositionTag, @NonNull ItemBean item, TTFullScreenVideoAd fullScreenAd) {
        super(adPositionTag, item);
        this.fullScreenAd = fullScreenAd;
    }

    @Override
    public boolean show(@Nullable Activity activity, @Nullable ViewGroup container) {
        if (!checkNetwork() || !super.show(activity, container) || fullScreenAd == null) {
            return false;
        }
        fullScreenAd.showAd(activity);
        shown = true;
        return true;
    }
}
