package com.privitro.zpinterstitialV2;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.god.clean.speed.clear.R;
import com.privitro.common.bean.ItemBean;
import com.qq.e.ads.nativ.NativeADEventListener;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.ads.nativ.widget.NativeAdContainer;
import com.qq.e.comm.util.AdError;

import java.util.Collections;

// 优量汇原生自渲染，以插屏样式展示
class QqNativeAdWrapper extends InterstitialAdBase {

    private final NativeUnifiedADData adData;

    QqNativeAdWrapper(@NonNull String adPositionTag, @NonNull ItemBean item, @NonNull NativeUnifiedADData adData) {
        super(adPositionTag, item);
        this.adData = adData;
    }

    void bindData() {
        adData.setNativeAdEventListener(new NativeADEventListener() {
            @Override
            public void onADExposed() {
                notifyExposed();
            }

            @Override
            public void onADClicked() {
                notifyImpression();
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
    public boolean show(@Nullable Activity activity, @Nullable ViewGroup container) {
        if (!checkNetwork() || container == null || !super.show(activity, container)) {
            return false;
        }
        NativeAdContainer adContainer = new NativeAdContainer(container.getContext());
        View view = LayoutInflater.from(container.getContext())
                .inflate(R.layout.bd_native_custom_container_interstitial_o, adContainer, false);
        ((TextView) view.findViewById(R.id.text_title)).setText(adData.getTitle());
        ((TextView) view.findViewById(R.id.text_desc)).setText(adData.getDesc());
        Glide.with(container.getContext()).load(adData.getImgUrl()).into((ImageView) view.findViewById(R.id.native_main_image));
        view.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                notifyDismissed();
            }
        });
        adContainer.addView(view);
        container.addView(adContainer);
        container.setVisibility(View.VISIBLE);
        adData.bindAdToView(container.getContext(), adContainer, null, Collections.singletonList(view));
        shown = true;
        return true;
    }

    @Override
    public void releaseResources() {
        super.releaseResources();
        adData.destroy();
    }
}
