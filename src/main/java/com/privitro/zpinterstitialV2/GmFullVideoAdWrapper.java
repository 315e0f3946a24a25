package com.privitro.zpinterstitialV2;

import android.app.Activity;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.privitro.common.bean.ItemBean;
import com.bytedance.msdk.api.v2.ad.fullvideo.GMFullVideoAd;

// GroMore 全屏视频
class GmFullVideoAdWrapper extends InterstitialAdBase {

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
                notifyImpression();
            }

            @Override
            public void onAdClosed() {
                notifyDismissed();
            }
        });
    }

    @Override
    public boolean show(@Nullable Activity activity, @Nullable ViewGroup container) {
        if (!checkNetwork() || !super.show(activity, container)) {
            return false;
        }
        fullVideoAd.showAd(activity);
        shown = true;
        return true;
    }

    @Override
    public void releaseResources() {
        super.releaseResources();
        fullVideoAd.destroy();
    }
}
