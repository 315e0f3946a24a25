package com.privitro.zpsplashV2;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.baidu.mobads.sdk.api.NativeResponse;
import com.baidu.mobads.sdk.api.XNativeView;
import com.bumptech.glide.Glide;
import com.privitro.R;
import com.privitro.common.bean.ItemBean;
import com.privitro.common.config.ParametersConfig;
import com.privitro.sdk.AdSwitch;
import com.privitro.utils.AdUtils;
import com.vallelia.cleaner.StringDecoder;
import com.kunyu.lib.app_proxy.app.AppProxy;

import java.util.Random;

class BaiduNativeSplashAd extends ZpInnerSplashAdImpl implements View.OnClickListener {
    private NativeResponse nativeResponse;
    private int layoutRes;

    private boolean skipClickBound;

    View skipView;
    int countdown = 5;
    Runnable countdownTask = new Runnable() {
        @Override
        public void run() {
            ((TextView) skipView).setText(AppProxy.getContext().getString(R.string.do_ads_click_to_skip, countdown));
            if (countdown < 3) {
                bindSkipClick();
            }

            if (countdown <= 0) {
                notifyClosedWhenResumed();
            } else {
                skipView.postDelayed(countdownTask, 1000);
            }
            countdown--;
        }
    };

    private Activity activity;
    private Button downloadButton;
    private CharSequence appName;
    private Drawable appIcon;

    public BaiduNativeSplashAd(@NonNull String adPositionTag, @NonNull ItemBean item, @NonNull NativeResponse nativeResponse) {
        super(adPositionTag, item);
        this.nativeResponse = nativeResponse;
        this.layoutRes = R.layout.bd_native_custom_splash;

        Context context = AppProxy.getContext();
        appName = context.getPackageManager().getApplicationLabel(context.getApplicationInfo());
        appIcon = context.getPackageManager().getApplicationIcon(context.getApplicationInfo());
    }

    private void showSkipCountdown() {
        skipView.setVisibility(View.VISIBLE);
        ((TextView) skipView).setText(AppProxy.getContext().getString(R.string.do_ads_click_to_skip, countdown));
        skipView.postDelayed(countdownTask, 1000);

        if (AdUtils.isManualSkipAllowed(ParametersConfig.splashConfigs, getAdPositionTag(), item)) {
            bindSkipClick();
        }
    }

    private void bindSkipClick() {
        if (!skipClickBound && skipView != null) {
            // 点击跳过按钮可关闭广告
            skipClickBound = true;
            skipView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    countdown = 0;
                    skipView.removeCallbacks(countdownTask);
                    notifyClosedWhenResumed();
                }
            });
        }
    }

    private View inflateAdView() {
        View v = LayoutInflater.from(AppProxy.getContext()).inflate(layoutRes, null);

        downloadButton = v.findViewById(R.id.btn_download);
        XNativeView nativeVideoView = v.findViewById(R.id.native_video_view);
        View imageView = v.findViewById(R.id.native_main_image);
        ImageView ivLogo = v.findViewById(R.id.img_logo);
        TextView tvAdPv = v.findViewById(R.id.ad_pv);
        ImageView appLogoView = v.findViewById(R.id.ad_applogo);
        TextView appLabelView = v.findViewById(R.id.ad_applabel);
        appLabelView.setText(appName);
        appLogoView.setImageDrawable(appIcon);
        if (tvAdPv != null) {
            int viewCount = 72009 + new Random().nextInt(22999);
            tvAdPv.setText(AppProxy.getContext().getString(R.string.text_ad_pv, viewCount));
        }
        if (downloadButton != null) {
            downloadButton.setText(getActionLabel(nativeResponse));
            downloadButton.setOnClickListener(this);
        }
        v.setClickable(true);
        if (!AdSwitch.isClickRestricted()) {
            // 未限制点击区域时，图片、标题、图标和描述均可点击
            imageView.setOnClickListener(this);
            v.findViewById(R.id.text_title).setOnClickListener(this);
            if (ivLogo != null) ivLogo.setOnClickListener(this);
            v.findViewById(R.id.text_desc).setOnClickListener(this);
        }

        boolean isVideo = !TextUtils.isEmpty(nativeResponse.getVideoUrl());

        if (isVideo) {
            nativeVideoView.setVisibility(View.VISIBLE);
            imageView.setVisibility(View.INVISIBLE);
            nativeVideoView.setNativeItem(nativeResponse);
            nativeVideoView.setNativeViewClickListener(new XNativeView.INativeViewClickListener() {
                @Override
                public void onNativeViewClick(XNativeView view) {
                    if (AdSwitch.isClickRestricted()) {
                        return;
                    }

                    nativeResponse.handleClick(view);

                    notifyClicked();
                }
            });
            nativeVideoView.render();
        } else {
            // 没有视频素材时展示大图
            nativeVideoView.setVisibility(View.INVISIBLE);
            imageView.setVisibility(View.VISIBLE);
            Glide.with(activity).load(nativeResponse.getImageUrl()).into((ImageView) v.findViewById(R.id.native_main_image));
        }

        if (ivLogo != null) {
            if (TextUtils.isEmpty(nativeResponse.getIconUrl())) {
                ivLogo.setVisibility(View.GONE);
            } else {
                Glide.with(activity).load(nativeResponse.getIconUrl()).into(ivLogo);
            }
        }
        ((TextView) v.findViewById(R.id.text_desc)).setText(nativeResponse.getDesc());
        ((TextView) v.findViewById(R.id.text_title)).setText(nativeResponse.getTitle());
        v.findViewById(R.id.native_brand_name).setVisibility(View.GONE);
        // adchoice图标
        Glide.with(activity).load(nativeResponse.getBaiduLogoUrl()).into((ImageView) v.findViewById(R.id.ad_choice));
        return v;
    }

    @Override
    public void clearContainer() {
    }

    @Override
    public boolean isExpired() {
        return nativeResponse != null ? !nativeResponse.isAdAvailable(AppProxy.getContext()) : true;
    }

    @Override
    public void onClick(View v) {
        if (activity == null || activity.isFinishing()) {
            return;
        }

        nativeResponse.handleClick(v);
        notifyClicked();
    }

    @Override
    public boolean attach(@Nullable Activity activity, View skipView, @NonNull ViewGroup container) {
        super.attach(activity, skipView, container);
        if (!checkAdAvailable()) {
            return false;
        }
        if (layoutRes == 0) {
            return false;
        }

        this.activity = activity;
        this.skipView = skipView;

        View adView = inflateAdView();
        nativeResponse.registerViewForInteraction(adView, new NativeResponse.AdInteractionListener() {
            @Override
            public void onADExposed() {
                nativeResponse.recordImpression(adView);
                notifyShown();
            }

            @Override
            public void onADExposureFailed(int i) {
                notifyClosedWhenResumed();
            }

            @Override
            public void onADStatusChanged() {
                if (downloadButton != null) {
                    downloadButton.setText(getActionLabel(nativeResponse));
                }
            }

            @Override
            public void onAdClick() {
                Activity current = BaiduNativeSplashAd.this.activity;
                if (current != null && !current.isFinishing()) {
                    bindSkipClick();
                }
                notifyClicked();
            }

            @Override
            public void onAdUnionClick() {
                notifyClicked();
            }
        });
        container.addView(adView);

        if (skipView != null) {
            showSkipCountdown();
        }
        showing = true;

        return true;
    }

    private String getActionLabel(NativeResponse response) {
        if (response == null) {
            return "";
        }

        if (response.getAdActionType() == 2
                || response.getAdActionType() == 3) {
            int progress = response.getDownloadStatus();
            if (progress >= 0 && progress <= 100) {
                return StringDecoder.decode("")
                        + progress + StringDecoder.decode("");
            } else if (progress == 101) {
                return StringDecoder.decode("");
            } else if (progress == 102) {
                return StringDecoder.decode("");
            } else if (progress == 103) {
                return StringDecoder.decode("");
            } else if (progress == 104) {
                return StringDecoder.decode("");
            } else {
                return StringDecoder.decode("");
            }
        } else {
            return StringDecoder.decode("");
        }
    }
}
