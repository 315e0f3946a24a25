package com.privitro.zpinterstitialV2;

import android.app.Activity;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.privitro.common.bean.ItemBean;
import com.baidu.mobads.sdk.api.FullScreenVideoAd;

// 百度全屏视频插屏
class BaiduFullScreenVideoAdWrapper extends InterstitialAdBase {

    private final FullScreenVideoAd fullScreenAd;

    BaiduFullScreenVideoAdWrapper(@NonNull String adPositionTag, @NonNull ItemBean item, FullScreenVideoAd fullScreenAd) {
        super(adPositionTag, item);
        this.fullScreenAd = fullScreenAd;
    }

    @Override
    public boolean show(@Nullable Activity activity, @Nullable ViewGroup container) {
        if (!checkNetwork() || !super.show(activity, container) || fullScreenAd == null) {
            return false;
        }
        fullScreenAd.show();
        shown = true;
        return true;
    }
}
