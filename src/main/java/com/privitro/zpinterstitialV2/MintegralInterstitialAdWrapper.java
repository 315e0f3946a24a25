/*
 * Wraps a Mintegral interstitial handler; canShowAd is true whenever a handler was supplied, and
 * showAd passes the activity to the handler's showAd.
 */
package com.privitro.zpinterstitialV2;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.privitro.common.bean.ItemBean;
import com.mbridge.msdk.out.MBInterstitialHandler;

// Mintegral 插屏
class MintegralInterstitialAdWrapper extends FullScreenAdWrapperBase {

    private final MBInterstitialHandler handler;

    /**
     * The handler may be null, in which case canShowAd returns false.
     */
    MintegralInterstitialAdWrapper(@NonNull String adPositionTag, @NonNull ItemBean item, MBInterstitialHandler handler) {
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
