/*
 * Wraps a Mintegral reward video handler; canShowAd only checks for a non-null handler, and showAd
 * passes the activity to its showAd.
 */
package com.privitro.zpinterstitialV2;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.privitro.common.bean.ItemBean;
import com.mbridge.msdk.out.MBRewardVideoHandler;

// Mintegral 激励视频
class MintegralRewardAdWrapper extends FullScreenAdWrapperBase {

    private final MBRewardVideoHandler handler;

    /**
     * A null handler is accepted and leaves the ad unshowable through canShowAd.
     */
    MintegralRewardAdWrapper(@NonNull String adPositionTag, @NonNull ItemBean item, MBRewardVideoHandler handler) {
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
