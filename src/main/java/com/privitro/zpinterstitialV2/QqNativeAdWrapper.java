/*
 * Shows a Youlianghui native unified ad through the shared native layout. bindData must be called
 * before display for exposure, click and error events to reach the base notify methods, and an SDK
 * error is treated as a dismissal. createAdParent supplies the SDK's NativeAdContainer, which the
 * base show adds to the caller's container.
 */
package com.privitro.zpinterstitialV2;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.privitro.common.bean.ItemBean;
import com.qq.e.ads.nativ.NativeADEventListener;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.ads.nativ.widget.NativeAdContainer;
import com.qq.e.comm.util.AdError;

import java.util.Collections;

// 优量汇原生自渲染，以插屏样式展示
class QqNativeAdWrapper extends NativeAdWrapperBase {

    private final NativeUnifiedADData adData;

    QqNativeAdWrapper(@NonNull String adPositionTag, @NonNull ItemBean item, @NonNull NativeUnifiedADData adData) {
        super(adPositionTag, item);
        this.adData = adData;
    }

    void bindData() {
        // Status changes are ignored; only exposure, click and error are forwarded.
        adData.setNativeAdEventListener(new NativeADEventListener() {
            @Override
            public void onADExposed() {
                notifyExposed();
            }

            @Override
            public void onADClicked() {
                notifyClicked();
            }

            @Override
            public void onADError(AdError error) {
                notifyDismissed();
            }

            @Override
            public void onADStatusChanged() {
            }
        });
    }

    @Override
    String getAdTitle() {
        return adData.getTitle();
    }

    @Override
    String getAdDesc() {
        return adData.getDesc();
    }

    @Override
    String getAdImageUrl() {
        return adData.getImgUrl();
    }

    @Override
    ViewGroup createAdParent(@NonNull ViewGroup container) {
        return new NativeAdContainer(container.getContext());
    }

    @Override
    void registerAdView(@NonNull ViewGroup adParent, @NonNull ViewGroup view) {
        // The cast holds because show passes in the value createAdParent returned; null goes in as
        // the third argument, and the filled layout is the single clickable view.
        adData.bindAdToView(adParent.getContext(), (NativeAdContainer) adParent, null, Collections.<View>singletonList(view));
    }

    @Override
    public void releaseResources() {
        super.releaseResources();
        adData.destroy();
    }
}
