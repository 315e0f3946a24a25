/*
 * Wraps a Pangle full-screen video ad; canShowAd only checks that the ad object is non-null, and
 * showAd hands the activity to the SDK.
 */
package com.privitro.zpinterstitialV2;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.privitro.common.bean.ItemBean;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;

// 穿山甲全屏视频
class TtFullScreenAdWrapper extends FullScreenAdWrapperBase {

    private final TTFullScreenVideoAd fullScreenAd;

    /**
     * A null ad is accepted here and makes canShowAd return false.
     */
    TtFullScreenAdWrapper(@NonNull String adPositionTag, @NonNull ItemBean item, TTFullScreenVideoAd fullScreenAd) {
        super(adPositionTag, item);
        this.fullScreenAd = fullScreenAd;
    }

    @Override
    boolean canShowAd() {
        return fullScreenAd != null;
    }

    @Override
    void showAd(@Nullable Activity activity) {
        fullScreenAd.showAd(activity);
    }
}
