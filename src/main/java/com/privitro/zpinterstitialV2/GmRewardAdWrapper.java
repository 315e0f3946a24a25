package com.privitro.zpinterstitialV2;

import android.app.Activity;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.privitro.common.bean.ItemBean;
import com.bytedance.msdk.api.v2.ad.reward.GMRewardAd;

// GroMore 激励视频
class GmRewardAdWrapper extends InterstitialAdBase {

    private final GMRewardAd rewardAd;

    GmRewardAdWrapper(@NonNull String adPositionTag, @NonNull ItemBean item, @NonNull GMRewardAd rewardAd) {
        super(adPositionTag, item);
        this.rewardAd = rewardAd;
        rewardAd.setAdInteractionListener(new GMRewardAd.AdInteractionListener() {
            @Override
            public void onAdShow() {
                notifyExposed();
            }

            @Override
            public void onAdClicked() {
                notifyImpression();
            }

            @Override
            public void onRewardVerify(boolean verified) {
                if (verified) {
                    notifyStarted();
                }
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
        rewardAd.showAd(activity);
        shown = true;
        return true;
    }

    @Override
    public void releaseResources() {
        super.releaseResources();
        rewardAd.destroy();
    }
}
