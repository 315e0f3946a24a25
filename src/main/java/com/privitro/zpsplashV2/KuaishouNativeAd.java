/*
 * Feeds a Kuaishou native ad into the splash feed layout. Its title, description and image URL are
 * captured at construction for the base class. registerView binds the given view and click targets
 * so that SDK show and click callbacks reach notifyShown and onSdkClicked.
 */
package com.privitro.zpsplashV2;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.kwad.sdk.api.KsNativeAd;
import com.privitro.common.bean.ItemBean;

import java.util.List;

public class KuaishouNativeAd extends SplashFeedAdBase {
    private final KsNativeAd nativeAd;

    public KuaishouNativeAd(@NonNull String adPositionTag, @NonNull ItemBean item, @NonNull KsNativeAd nativeAd) {
        super(adPositionTag, item, nativeAd.getTitle(), nativeAd.getDesc(), nativeAd.getImageUrl());
        this.nativeAd = nativeAd;
    }

    @Override
    void registerView(@NonNull ViewGroup adView, @NonNull List<View> clickViews) {
        nativeAd.registerViewForInteraction(adView, clickViews, new KsNativeAd.AdInteractionListener() {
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
