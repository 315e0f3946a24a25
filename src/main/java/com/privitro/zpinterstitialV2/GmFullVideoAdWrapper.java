/*
 * Wraps a GroMore full video ad for the shared full-screen show flow. The constructor sets the
 * interaction listener at once, so show, click and close events from the SDK reach notifyExposed,
 * notifyClicked and notifyDismissed whenever the ad is later shown.
 */
package com.privitro.zpinterstitialV2;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.privitro.common.bean.ItemBean;
import com.bytedance.msdk.api.v2.ad.fullvideo.GMFullVideoAd;

// GroMore 全屏视频
class GmFullVideoAdWrapper extends FullScreenAdWrapperBase {

    private final GMFullVideoAd fullVideoAd;

    GmFullVideoAdWrapper(@NonNull String adPositionTag, @NonNull ItemBean item, @NonNull GMFullVideoAd fullVideoAd) {
        super(adPositionTag, item);
        this.fullVideoAd = fullVideoAd;
        fullVideoAd.setAdInteractionListener(new GMFullVideoAd.AdInteractionListener() {
            @Override
            public void onAdShow() {
                notifyExposed();
            }

            @Override
            public void onAdClicked() {
                notifyClicked();
            }

            @Override
            public void onAdClosed() {
                notifyDismissed();
            }
        });
    }

    @Override
    void showAd(@Nullable Activity activity) {
        fullVideoAd.showAd(activity);
    }

    @Override
    public void releaseResources() {
        // Base cleanup runs first, then the SDK ad is destroyed.
        super.releaseResources();
        fullVideoAd.destroy();
    }
}
