/*
 * Shared show flow for ads that the SDK displays full screen by itself. Subclasses add an SDK-side
 * check and the SDK show call.
 */
package com.privitro.zpinterstitialV2;

import android.app.Activity;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.privitro.common.bean.ItemBean;

// SDK 自己全屏展示的广告（插屏、全屏视频、激励视频）的公共展示流程
abstract class FullScreenAdWrapperBase extends InterstitialAdBase {

    FullScreenAdWrapperBase(@NonNull String adPositionTag, @NonNull ItemBean item) {
        super(adPositionTag, item);
    }

    /**
     * 展示前的 SDK 侧检查（如广告对象是否存在）
     */
    boolean canShowAd() {
        return true;
    }

    abstract void showAd(@Nullable Activity activity);

    @Override
    public boolean show(@Nullable Activity activity, @Nullable ViewGroup container) {
        // The order matters: network first, then the base checks, then canShowAd. Any failure
        // returns false before showAd runs, and shown is set only after showAd.
        if (!checkNetwork() || !super.show(activity, container) || !canShowAd()) {
            return false;
        }
        showAd(activity);
        shown = true;
        return true;
    }
}
