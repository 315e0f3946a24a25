/*
 * Wraps a Pangle interstitial express ad; canShowAd checks the reference, showAd forwards the
 * activity, and releaseResources destroys the SDK ad and nulls the field.
 */
package com.privitro.zpinterstitialV2;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.privitro.common.bean.ItemBean;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

// 穿山甲插屏模板
class TtExpressAdWrapper extends FullScreenAdWrapperBase {

    private TTNativeExpressAd expressAd;

    TtExpressAdWrapper(@NonNull String adPositionTag, @NonNull ItemBean item, TTNativeExpressAd expressAd) {
        super(adPositionTag, item);
        this.expressAd = expressAd;
    }

    @Override
    boolean canShowAd() {
        return expressAd != null;
    }

    @Override
    void showAd(@Nullable Activity activity) {
        expressAd.showAd(activity);
    }

    @Override
    public void releaseResources() {
        super.releaseResources();
        // Nulling the field after destroy makes canShowAd false from then on and stops a second
        // release from destroying the ad again.
        if (expressAd != null) {
            expressAd.destroy();
            expressAd = null;
        }
    }
}
