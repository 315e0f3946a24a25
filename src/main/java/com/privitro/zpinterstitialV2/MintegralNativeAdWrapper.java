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
import com.mbridge.msdk.out.Campaign;
import com.mbridge.msdk.out.MBNativeHandler;
import com.privitro.common.bean.ItemBean;

// Mintegral 原生，以插屏样式展示
class MintegralNativeAdWrapper extends InterstitialAdBase {

    private final MBNativeHandler nativeHandler;
    private final Campaign campaign;

    MintegralNativeAdWrapper(@NonNull String adPositionTag, @NonNull ItemBean item, @NonNull MBNativeHandler nativeHandler, @NonNull Campaign campaign) {
        super(adPositionTag, item);
        this.nativeHandler = nativeHandler;
        this.campaign = campaign;
    }

    /**
     * 广告被点击（由加载时设置的 NativeAdListener 回调）
     */
    void handleClick() {
        notifyImpression();
    }

    @Override
    public boolean show(@Nullable Activity activity, @Nullable ViewGroup container) {
        if (!checkNetwork() || container == null || !super.show(activity, container)) {
            return false;
        }
        View view = LayoutInflater.from(container.getContext())
                .inflate(R.layout.bd_native_custom_container_interstitial_o, container, false);
        ((TextView) view.findViewById(R.id.text_title)).setText(campaign.getAppName());
        ((TextView) view.findViewById(R.id.text_desc)).setText(campaign.getAppDesc());
        Glide.with(container.getContext()).load(campaign.getImageUrl()).into((ImageView) view.findViewById(R.id.native_main_image));
        view.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                notifyDismissed();
            }
        });
        container.addView(view);
        container.setVisibility(View.VISIBLE);
        nativeHandler.registerView(view, campaign);
        shown = true;
        return true;
    }

    @Override
    public void releaseResources() {
        super.releaseResources();
        nativeHandler.release();
    }
}
