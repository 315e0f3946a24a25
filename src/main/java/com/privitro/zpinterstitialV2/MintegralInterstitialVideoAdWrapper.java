package com.privitro.zpinterstitialV2;

import android.app.Activity;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.privitro.common.bean.ItemBean;
import com.mbridge.msdk.interstitialvideo.out.MBInterstitialVideoHandler;

// Mintegral 插屏视频
class MintegralInterstitialVideoAdWrapper extends InterstitialAdBase {

    private final MBInterstitialVideoHandler handler;

    MintegralInterstitialVideoAdWrapper(@NonNull String adPositionTag, @NonNull ItemBean item, MBInterstitialVideoHandler handler) {
        super(adPositionTag, item);
        this.handler = handler;
    }

    @Override
    public boolean show(@Nullable Activity activity, @Nullable ViewGroup container) {
        if (!checkNetwork() || !super.show(activity, container) || handler == null) {
            return false;
        }
        handler.showAd(activity);
        shown = true;
        return true;
    }
}
