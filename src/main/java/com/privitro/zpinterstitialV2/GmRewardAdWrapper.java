/*
 * Wraps a GroMore reward video ad for the shared full-screen show flow. The listener set in the
 * constructor forwards show, click and close events, and forwards rewards through notifyRewarded.
 */
package com.privitro.zpinterstitialV2;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.privitro.common.bean.ItemBean;
import com.bytedance.msdk.api.v2.ad.reward.GMRewardAd;

// GroMore 激励视频
class GmRewardAdWrapper extends FullScreenAdWrapperBase {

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
                notifyClicked();
            }

            @Override
            public void onRewardVerify(boolean verified) {
                // A reward is forwarded only when the SDK verifies it; an unverified result is
                // dropped.
                if (verified) {
                    notifyRewarded();
                }
            }

            @Override
            public void onAdClosed() {
                notifyDismissed();
            }
        });
    }

    @Override
    void showAd(@Nullable Activity activity) {
        rewardAd.showAd(activity);
    }

    @Override
    public void releaseResources() {
        super.releaseResources();
        rewardAd.destroy();
    }
}
