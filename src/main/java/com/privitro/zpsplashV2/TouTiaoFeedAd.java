/*
 * Wraps a TouTiao TTFeedAd as a feed-style splash: its title, description and image URL feed
 * SplashFeedAdBase's layout, and registerView maps the SDK's show callback to notifyShown and its
 * click callback to onSdkClicked.
 */
package com.privitro.zpsplashV2;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.privitro.common.bean.ItemBean;

import java.util.List;

public class TouTiaoFeedAd extends SplashFeedAdBase {
    private final TTFeedAd nativeAd;

    public TouTiaoFeedAd(@NonNull String adPositionTag, @NonNull ItemBean item, @NonNull TTFeedAd nativeAd) {
        super(adPositionTag, item, nativeAd.getTitle(), nativeAd.getDesc(), nativeAd.getImageUrl());
        this.nativeAd = nativeAd;
    }

    @Override
    void registerView(@NonNull ViewGroup adView, @NonNull List<View> clickViews) {
        nativeAd.registerViewForInteraction(adView, clickViews, new TTFeedAd.AdInteractionListener() {
            @Override
            public void onAdShow() {
                notifyShown();
            }

            @Override
            public void onAdClicked() {
                // onSdkClicked also makes the skip button tappable before reporting the click.
                onSdkClicked();
            }
        });
    }
}
