/*
 * Renders a native ad as an interstitial inside a container the caller supplies. Subclasses supply
 * the text, the image URL and how to register the view with their SDK. show inflates one shared
 * layout, fills it, wires the close button to notifyDismissed, attaches it and makes the container
 * visible. Only after that does it call registerAdView. createAdParent lets a subclass wrap the
 * layout in its own ViewGroup.
 */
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

// 原生自渲染广告以插屏样式展示的公共部分；各 SDK 只给出标题、描述、图片和注册方式
abstract class NativeAdWrapperBase extends InterstitialAdBase {

    NativeAdWrapperBase(@NonNull String adPositionTag, @NonNull ItemBean item) {
        super(adPositionTag, item);
    }

    abstract String getAdTitle();

    abstract String getAdDesc();

    abstract String getAdImageUrl();

    /**
     * 广告布局的父容器，默认即展示容器；SDK 要求自有容器时覆写
     */
    ViewGroup createAdParent(@NonNull ViewGroup container) {
        return container;
    }

    /**
     * 把已填充的广告视图交给 SDK 统计曝光和点击
     */
    abstract void registerAdView(@NonNull ViewGroup adParent, @NonNull ViewGroup view);

    @Override
    public boolean show(@Nullable Activity activity, @Nullable ViewGroup container) {
        // Short-circuit order matters: super.show runs only after the network check passes and a
        // container exists, so a null container never reaches the base class.
        if (!checkNetwork() || container == null || !super.show(activity, container)) {
            return false;
        }
        ViewGroup adParent = createAdParent(container);
        ViewGroup view = (ViewGroup) LayoutInflater.from(container.getContext())
                .inflate(R.layout.bd_native_custom_container_interstitial_o, adParent, false);
        ((TextView) view.findViewById(R.id.text_title)).setText(getAdTitle());
        ((TextView) view.findViewById(R.id.text_desc)).setText(getAdDesc());
        Glide.with(container.getContext()).load(getAdImageUrl()).into((ImageView) view.findViewById(R.id.native_main_image));
        view.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                notifyDismissed();
            }
        });
        adParent.addView(view);
        // A separate parent exists only when a subclass overrides createAdParent; with the
        // default, the layout was already added straight into container.
        if (adParent != container) {
            container.addView(adParent);
        }
        container.setVisibility(View.VISIBLE);
        registerAdView(adParent, view);
        shown = true;
        return true;
    }
}
