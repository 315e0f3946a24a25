/*
 * Feeds a GroMore native ad into the splash feed layout. The title, description and image URL are
 * read once at construction and passed to the base. registerView binds the base's view and click
 * targets so that SDK show and click events reach notifyShown and onSdkClicked.
 */
package com.privitro.zpsplashV2;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAd;
import com.privitro.common.bean.ItemBean;

import java.util.List;

public class GroMoreNativeAd extends SplashFeedAdBase {
    private final GMNativeAd nativeAd;

    public GroMoreNativeAd(@NonNull String adPositionTag, @NonNull ItemBean item, @NonNull GMNativeAd nativeAd) {
        super(adPositionTag, item, nativeAd.getTitle(), nativeAd.getDesc(), nativeAd.getImageUrl());
        this.nativeAd = nativeAd;
    }

    @Override
    void registerView(@NonNull ViewGroup adView, @NonNull List<View> clickViews) {
        nativeAd.registerViewForInteraction(adView, clickViews, new GMNativeAd.AdInteractionListener() {
            @Override
            public void onAdShow() {
                notifyShown();
            }

            @Override
            public void onAdClicked() {
                onSdkClicked();
            }
        });
    }
}
