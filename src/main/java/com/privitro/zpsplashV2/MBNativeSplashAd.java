package com.privitro.zpsplashV2;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.privitro.R;
import com.privitro.common.bean.ItemBean;
import com.privitro.common.config.ParametersConfig;
import com.privitro.sdk.AdSwitch;
import com.privitro.utils.AdUtils;
import com.kunyu.lib.app_proxy.app.AppProxy;
import com.mbridge.msdk.nativex.view.MBMediaView;
import com.mbridge.msdk.out.Campaign;
import com.mbridge.msdk.out.MBNativeHandler;
import com.mbridge.msdk.out.MBridgeSDKFactory;
import com.mbridge.msdk.widget.MBAdChoice;

import java.lang.ref.WeakReference;

class MBNativeSplashAd extends ZpInnerSplashAdImpl {

    private MBNativeHandler nativeHandler;
    private Campaign campaign;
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
    private CharSequence appName;
    private Drawable appIcon;

    public MBNativeSplashAd(@NonNull String adPositionTag, @NonNull ItemBean item,
                              MBNativeHandler nativeHandler, Campaign campaign) {
        super(adPositionTag, item);
        this.nativeHandler = nativeHandler;
        this.campaign = campaign;

        this.layoutRes = R.layout.mtg_native_custom_splash;

        Context context = AppProxy.getContext();
        appName = context.getPackageManager().getApplicationLabel(context.getApplicationInfo());
        appIcon = context.getPackageManager().getApplicationIcon(context.getApplicationInfo());
    }

    @Override
    public void clearContainer() {
        if (nativeHandler != null) {
            nativeHandler.release();
            nativeHandler = null;
        }
    }

    public void handleClick() {
        if (activity != null && !activity.isFinishing()) {
            bindSkipClick();
        }
        notifyClicked();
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

    private class CampaignViewHolder {

        private ViewGroup container;
        private MBAdChoice adChoiceView;
        private ImageView logoView;
        private TextView titleView;
        private TextView descView;
        private MBMediaView mediaView;
        private Button ctaButton;

        ImageView appLogoView;
        TextView appLabelView;

        public CampaignViewHolder(ViewGroup container) {
            this.container = container;
            mediaView = container.findViewById(R.id.mbridge_mediaview);
            logoView = container.findViewById(R.id.img_logo);
            titleView = container.findViewById(R.id.text_title);
            descView = container.findViewById(R.id.text_desc);
            ctaButton = container.findViewById(R.id.btn_cta);
            adChoiceView = container.findViewById(R.id.ad_choice);

            appLogoView = container.findViewById(R.id.ad_applogo);
            appLabelView = container.findViewById(R.id.ad_applabel);
        }

        public void bind(Campaign campaign, MBNativeHandler handler) {
            mediaView.setNativeAd(campaign);
            adChoiceView.setCampaign(campaign);
            Glide.with(activity.getApplicationContext()).load(campaign.getIconUrl()).into(logoView);
            titleView.setText("" + campaign.getAppName());
            descView.setText("" + campaign.getAppDesc());
            ctaButton.setText(campaign.getAdCall());
            ctaButton.setVisibility(View.VISIBLE);

            appLabelView.setText(appName);
            appLogoView.setImageDrawable(appIcon);

            container.setClickable(true);
            if (AdSwitch.isClickRestricted()) {
                handler.registerView(ctaButton, campaign);
            } else {
                handler.registerView(container, campaign);
            }
        }
    }

    @Override
    public boolean attach(@Nullable Activity activity, View skipView, @NonNull ViewGroup container) {
        super.attach(activity, skipView, container);
        if (!checkAdAvailable()) {
            return false;
        }
        if (nativeHandler == null || campaign == null) {
            return false;
        }
        if (layoutRes == 0) {
            return false;
        }

        this.activity = activity;
        this.skipView = skipView;

        MBridgeSDKFactory.getMBridgeSDK().updateDialogWeakActivity(new WeakReference<Activity>(activity));

        View adView = LayoutInflater.from(activity).inflate(layoutRes, null);
        // 渲染广告布局
        CampaignViewHolder viewHolder = new CampaignViewHolder((ViewGroup) adView);
        viewHolder.bind(campaign, nativeHandler);
        container.addView(adView);

        if (skipView != null) {
            showSkipCountdown();
        }
        showing = true;
        return true;
    }
}
