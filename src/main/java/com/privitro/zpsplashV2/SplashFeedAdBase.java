/*
 * Builds a splash from a feed ad's title, description and image: attach inflates splash_feed_ad
 * into the container, binds the material, lets the subclass register the click views with its SDK
 * and runs a once-a-second countdown on the skip view. The countdown reaching 0 or a skip tap ends
 * in notifyClosedWhenResumed. The skip tap is wired at most once through bindSkipClick, by
 * whichever comes first: the manual-skip setting, an SDK click, or the countdown.
 */
package com.privitro.zpsplashV2;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.privitro.R;
import com.privitro.common.bean.ItemBean;
import com.privitro.common.config.ParametersConfig;
import com.privitro.utils.AdUtils;
import com.kunyu.lib.app_proxy.app.AppProxy;

import java.util.ArrayList;
import java.util.List;

/**
 * 以信息流素材拼出的开屏：填充 splash_feed_ad 布局，自带跳过倒计时
 */
abstract class SplashFeedAdBase extends ZpInnerSplashAdImpl {
    private final String title;
    private final String desc;
    private final String imageUrl;
    /**
     * Guards bindSkipClick so the skip listener is set only once.
     */
    private boolean skipClickBound;
    View skipView;
    /**
     * Seconds left; the countdown task reads and lowers it, and a skip tap sets it to 0.
     */
    int countdown = 5;

    private final Runnable countdownTask = new Runnable() {
        @Override
        public void run() {
            ((TextView) skipView).setText(AppProxy.getContext().getString(R.string.do_ads_click_to_skip, countdown));
            // After attach shows 5, the ticks show 5, 4, 3, 2, 1, 0, because the value is shown
            // before it drops. Skip becomes tappable on the tick that shows 2, and the close fires
            // on the tick that finds 0, about six seconds after attach.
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

    /** title、desc、imageUrl：SDK 信息流广告的素材 */
    SplashFeedAdBase(@NonNull String adPositionTag, @NonNull ItemBean item, String title, String desc, String imageUrl) {
        super(adPositionTag, item);
        this.title = title;
        this.desc = desc;
        this.imageUrl = imageUrl;
    }

    /** 向 SDK 注册曝光、点击：曝光回调 notifyShown()，点击回调 onSdkClicked() */
    abstract void registerView(@NonNull ViewGroup adView, @NonNull List<View> clickViews);

    private void bindAd(@NonNull Activity activity, @NonNull ViewGroup adView) {
        ((TextView) adView.findViewById(R.id.text_title)).setText(title);
        ((TextView) adView.findViewById(R.id.text_desc)).setText(desc);
        ImageView posterView = adView.findViewById(R.id.img_poster);
        // With no image URL the poster stays empty but still counts as a click view.
        if (!TextUtils.isEmpty(imageUrl)) {
            Glide.with(activity).load(imageUrl).into(posterView);
        }
        List<View> clickViews = new ArrayList<>();
        clickViews.add(posterView);
        clickViews.add(adView.findViewById(R.id.btn_cta));
        registerView(adView, clickViews);
    }

    /** SDK 上报点击时调用 */
    void onSdkClicked() {
        // Binding the skip here lets the user leave right after a click, even before the countdown
        // allows it.
        bindSkipClick();
        notifyClicked();
    }

    private void bindSkipClick() {
        if (!skipClickBound && skipView != null) {
            skipClickBound = true;
            skipView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    countdown = 0;
                    // Removing the pending tick keeps the timer from firing the close a second
                    // time.
                    skipView.removeCallbacks(countdownTask);
                    notifyClosedWhenResumed();
                }
            });
        }
    }

    @Override
    public boolean attach(Activity activity, View skipView, ViewGroup container) {
        super.attach(activity, skipView, container);
        if (!checkAdAvailable()) {
            return false;
        }
        this.skipView = skipView;
        // Passing the container with attachToRoot false gives the view the container's layout
        // params without adding it yet.
        ViewGroup adView = (ViewGroup) LayoutInflater.from(activity).inflate(R.layout.splash_feed_ad, container, false);
        bindAd(activity, adView);
        // Anything already in the container is cleared, so only this ad shows.
        container.removeAllViews();
        container.addView(adView);
        if (skipView != null) {
            skipView.setVisibility(View.VISIBLE);
            ((TextView) skipView).setText(AppProxy.getContext().getString(R.string.do_ads_click_to_skip, countdown));
            skipView.postDelayed(countdownTask, 1000);
            // When manual skip is allowed for this position and item, skip works at once instead
            // of waiting for a click or the countdown.
            if (AdUtils.isManualSkipAllowed(ParametersConfig.splashConfigs, getAdPositionTag(), item)) {
                bindSkipClick();
            }
        }
        showing = true;
        return true;
    }
}
