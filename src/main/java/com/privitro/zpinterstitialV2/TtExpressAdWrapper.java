package com.privitro.zpinterstitialV2;

import android.app.Activity;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.privitro.common.bean.ItemBean;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

// 穿山甲插屏模板
class TtExpressAdWrapper extends InterstitialAdBase {

    private TTNativeExpressAd expressAd;

    TtExpressAdWrapper(@NonNull String adPositionTag, @NonNull ItemBean item, TTNativeExpressAd expressAd) {
        super(adPositionTag, item);
        this.expressAd = expressAd;
    }

    @Override
    public boolean show(@Nullable Activity activity, @Nullable ViewGroup container) {
        if (!checkNetwork() || !super.show(activity, container) || expressAd == null) {
            return false;
        }
        expressAd.showAd(activity);
        shown = true;
        return true;
    }

    @Override
    public void releaseResources() {
        super.releaseResources();
        if (expressAd != null) {
            expressAd.destroy();
            expressAd = null;
        }
    }
}
