package com.privitro.zpinterstitialV2;

import android.app.Activity;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.privitro.common.bean.ItemBean;
import com.mbridge.msdk.out.MBInterstitialHandler;

// Mintegral 插屏
class MintegralInterstitialAdWrapper extends InterstitialAdBase {

    private final MBInterstitialHandler handler;

    MintegralInterstitialAdWrapper(@NonNull String adPositionTag, @NonNull ItemBean item, MBInterstitialHandler handler) {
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
