/*
 * Wraps a Mintegral interstitial video handler. canShowAd only tests that a handler exists, not
 * that its video is ready, and showAd forwards the activity to it.
 */
package com.privitro.zpinterstitialV2;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.privitro.common.bean.ItemBean;
import com.mbridge.msdk.interstitialvideo.out.MBInterstitialVideoHandler;

// Mintegral 插屏视频
class MintegralInterstitialVideoAdWrapper extends FullScreenAdWrapperBase {

    private final MBInterstitialVideoHandler handler;

    /**
     * Accepts a null handler, which makes canShowAd false.
     */
    MintegralInterstitialVideoAdWrapper(@NonNull String adPositionTag, @NonNull ItemBean item, MBInterstitialVideoHandler handler) {
        super(adPositionTag, item);
        this.handler = handler;
    }

    @Override
    boolean canShowAd() {
        return handler != null;
    }

    @Override
    void showAd(@Nullable Activity activity) {
        handler.showAd(activity);
    }
}
