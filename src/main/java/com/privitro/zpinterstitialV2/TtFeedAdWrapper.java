/*
 * Adapts a Pangle feed ad to the shared native-as-interstitial layout. The getters fill the
 * layout, and registerAdView binds the filled view so that show and click callbacks reach
 * notifyExposed and notifyClicked. releaseResources destroys the feed ad after the base cleanup.
 */
package com.privitro.zpinterstitialV2;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.privitro.common.bean.ItemBean;
import com.bytedance.sdk.openadsdk.TTFeedAd;

import java.util.Collections;

// 穿山甲信息流，以插屏样式展示
class TtFeedAdWrapper extends NativeAdWrapperBase {

    private final TTFeedAd feedAd;

    TtFeedAdWrapper(@NonNull String adPositionTag, @NonNull ItemBean item, @NonNull TTFeedAd feedAd) {
        super(adPositionTag, item);
        this.feedAd = feedAd;
    }

    @Override
    String getAdTitle() {
        return feedAd.getTitle();
    }

    @Override
    String getAdDesc() {
        return feedAd.getDesc();
    }

    @Override
    String getAdImageUrl() {
        return feedAd.getImageUrl();
    }

    @Override
    void registerAdView(@NonNull ViewGroup adParent, @NonNull ViewGroup view) {
        // The filled layout is passed as both the ad view and the sole clickable view; adParent
        // goes unused.
        feedAd.registerViewForInteraction(view, Collections.<View>singletonList(view), new TTFeedAd.AdInteractionListener() {
            @Override
            public void onAdShow() {
                notifyExposed();
            }

            @Override
            public void onAdClicked() {
                notifyClicked();
            }
        });
    }

    @Override
    public void releaseResources() {
        super.releaseResources();
        feedAd.destroy();
    }
}
