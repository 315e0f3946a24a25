package com.privitro.zpinterstitialV2;

import android.app.Activity;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.privitro.common.bean.ItemBean;
import com.mbridge.msdk.out.MBRewardVideoHandler;

// Mintegral 激励视频
class MintegralRewardAdWrapper extends InterstitialAdBase {

    private final MBRewardVideoHandler handler;

    MintegralRewardAdWrapper(@NonNull String adPositionTag, @NonNull ItemBean item, MBRewardVideoHandler handler) {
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
