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
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAd;

import java.util.Collections;

// GroMore 原生自渲染，以插屏样式展示
class GmNativeAdWrapper extends InterstitialAdBase {

    private final GMNativeAd nativeAd;

    GmNativeAdWrapper(@NonNull String adPositionTag, @NonNull ItemBean item, @NonNull GMNativeAd nativeAd) {
        super(adPositionTag, item);
        this.nativeAd = nativeAd;
    }

    @Override
    public boolean show(@Nullable Activity activity, @Nullable ViewGroup container) {
        if (!checkNetwork() || container == null || !super.show(activity, container)) {
            return false;
        }
        ViewGroup view = (ViewGroup) LayoutInflater.from(container.getContext())
                .inflate(R.layout.bd_native_custom_container_interstitial_o, container, false);
        ((TextView) view.findViewById(R.id.text_title)).setText(nativeAd.getTitle());
        ((TextView) view.findViewById(R.id.text_desc)).setText(nativeAd.getDesc());
        Glide.with(container.getContext()).load(nativeAd.getImageUrl()).into((ImageView) view.findViewById(R.id.native_main_image));
        view.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                notifyDismissed();
            }
        });
        container.addView(view);
        container.setVisibility(View.VISIBLE);
        nativeAd.registerViewForInteraction(view, Collections.<View>singletonList(view), new GMNativeAd.AdInteractionListener() {
            @Override
            public void onAdShow() {
                notifyExposed();
            }

            @Override
            public void onAdClicked() {
                notifyImpression();
            }
        });
        shown = true;
        return true;
    }

    @Override
    public void releaseResources() {
        super.releaseResources();
        nativeAd.destroy();
    }
}
