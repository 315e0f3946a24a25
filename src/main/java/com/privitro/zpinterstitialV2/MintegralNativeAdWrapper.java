/*
 * Shows a Mintegral native campaign through the shared native-as-interstitial layout. The title,
 * description and image come from the Campaign, and registerAdView binds the filled view to the
 * handler for that campaign. releaseResources frees the handler after the base cleanup.
 */
package com.privitro.zpinterstitialV2;

import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.mbridge.msdk.out.Campaign;
import com.mbridge.msdk.out.MBNativeHandler;
import com.privitro.common.bean.ItemBean;

// Mintegral 原生，以插屏样式展示
class MintegralNativeAdWrapper extends NativeAdWrapperBase {

    private final MBNativeHandler nativeHandler;
    private final Campaign campaign;

    MintegralNativeAdWrapper(@NonNull String adPositionTag, @NonNull ItemBean item, @NonNull MBNativeHandler nativeHandler, @NonNull Campaign campaign) {
        super(adPositionTag, item);
        this.nativeHandler = nativeHandler;
        this.campaign = campaign;
    }

    /**
     * 广告被点击（由加载时设置的 NativeAdListener 回调）
     */
    void handleClick() {
        // Unlike the other native wrappers, registerAdView here passes no listener, so this method
        // is the only path to notifyClicked.
        notifyClicked();
    }

    @Override
    String getAdTitle() {
        return campaign.getAppName();
    }

    @Override
    String getAdDesc() {
        return campaign.getAppDesc();
    }

    @Override
    String getAdImageUrl() {
        return campaign.getImageUrl();
    }

    @Override
    void registerAdView(@NonNull ViewGroup adParent, @NonNull ViewGroup view) {
        nativeHandler.registerView(view, campaign);
    }

    @Override
    public void releaseResources() {
        super.releaseResources();
        nativeHandler.release();
    }
}
