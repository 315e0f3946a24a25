/*
 * Wraps a Sigmob native ad as a feed-style splash: the constructor hands its title, description
 * and image URL to SplashFeedAdBase for the layout, and registerView forwards the SDK's show and
 * click callbacks to the base.
 */
package com.privitro.zpsplashV2;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.sigmob.windad.natives.NativeADData;
import com.privitro.common.bean.ItemBean;

import java.util.List;

public class SigmobNativeAd extends SplashFeedAdBase {
    private final NativeADData nativeAd;

    public SigmobNativeAd(@NonNull String adPositionTag, @NonNull ItemBean item, @NonNull NativeADData nativeAd) {
        super(adPositionTag, item, nativeAd.getTitle(), nativeAd.getDesc(), nativeAd.getImageUrl());
        this.nativeAd = nativeAd;
    }

    @Override
    void registerView(@NonNull ViewGroup adView, @NonNull List<View> clickViews) {
        // A click goes through onSdkClicked, which also makes the skip button tappable before
        // reporting the click.
        nativeAd.registerViewForInteraction(adView, clickViews, new NativeADData.AdInteractionListener() {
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
