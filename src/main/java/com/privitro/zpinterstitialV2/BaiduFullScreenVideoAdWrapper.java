/*
 * Wraps a Baidu full-screen video ad for the shared full-screen show flow; it can show only when a
 * non-null ad object was given.
 */
package com.privitro.zpinterstitialV2;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.privitro.common.bean.ItemBean;
import com.baidu.mobads.sdk.api.FullScreenVideoAd;

// 百度全屏视频插屏
class BaiduFullScreenVideoAdWrapper extends FullScreenAdWrapperBase {

    private final FullScreenVideoAd fullScreenAd;

    BaiduFullScreenVideoAdWrapper(@NonNull String adPositionTag, @NonNull ItemBean item, FullScreenVideoAd fullScreenAd) {
        super(adPositionTag, item);
        this.fullScreenAd = fullScreenAd;
    }

    @Override
    boolean canShowAd() {
        return fullScreenAd != null;
    }

    @Override
    void showAd(@Nullable Activity activity) {
        // The Baidu call takes no activity, so the one passed in goes unused.
        fullScreenAd.show();
    }
}
