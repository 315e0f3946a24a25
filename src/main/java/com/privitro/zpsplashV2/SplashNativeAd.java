/*
 * Shows a native unified ad as a full-screen splash, with a skip countdown and a download confirm
 * step. The constructor keeps the ad data and picks a layout. attach must then run: it inflates
 * that layout, looks up its views, starts the countdown, binds the ad content and click targets to
 * the views, and puts the result into the caller's container. SDK callbacks and the countdown
 * report back through notifyShown, notifyClicked and notifyClosedWhenResumed. clearContainer
 * empties the container and destroys the ad data when the splash is torn down.
 */
package com.privitro.zpsplashV2;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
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

import com.bumptech.glide.Glide;
import com.privitro.R;
import com.privitro.common.bean.ItemBean;
import com.privitro.common.config.ParametersConfig;
import com.privitro.sdk.AdSwitch;
import com.privitro.utils.ActivityUtils;
import com.privitro.utils.AdUtils;
import com.vallelia.cleaner.StringDecoder;
import com.kunyu.lib.app_proxy.app.AppProxy;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.MediaView;
import com.qq.e.ads.nativ.NativeADEventListener;
import com.qq.e.ads.nativ.NativeADMediaListener;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.ads.nativ.widget.NativeAdContainer;
import com.qq.e.comm.compliance.DownloadConfirmCallBack;
import com.qq.e.comm.compliance.DownloadConfirmListener;
import com.qq.e.comm.util.AdError;

import dl.confirm.ConfirmDialogListener;
import dl.confirm.DownloadConfirmHelper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class SplashNativeAd extends ZpInnerSplashAdImpl {

    // Ticks the skip countdown once per second and finishes the splash when it reaches zero
    private Runnable countdownRunnable = new Runnable() {
        @Override
        public void run() {
            ((TextView) skipView).setText(
                    AppProxy.getApplicationContext().getString(R.string.do_ads_click_to_skip, skipCountdown)
            );
            // Skipping is enabled once fewer than three seconds remain, even if the config did not
            // make it clickable from the start.
            if (skipCountdown < 3) {
                bindSkipClick();
            }

            // No new tick is posted at zero, so the close is reported once by this path.
            if (skipCountdown <= 0) {
                notifyClosedWhenResumed();
            } else {
                skipView.postDelayed(countdownRunnable, 1000);
            }
            skipCountdown--;
        }
    };
    /**
     * Guards bindSkipClick so the listener is attached at most once. It is only set once a skip
     * view actually existed.
     */
    private boolean skipClickBound;
    /**
     * Weak copy of the attach activity, used as a fallback when the SDK hands an invalid activity
     * to the download confirm callback.
     */
    private WeakReference<Activity> activityRef;
    private int layoutRes;
    private NativeUnifiedADData adData;
    private CharSequence appName;
    private Drawable appIcon;
    private ImageView posterView;
    private Button downloadButton;
    private Button ctaButton;
    private MediaView mediaView;
    private NativeAdContainer adContainer;
    private ViewGroup container2;
    private AdViewHolder viewHolder;
    private View skipView;
    private Activity activity;

    /**
     * The item's ad type is switched on, but every type currently falls to the default, so one
     * layout is used for all. The host app's label and icon are read up front and later placed
     * into the layout's own app-branding views.
     */
    public SplashNativeAd(@NonNull String adPositionTag, @NonNull ItemBean item,
                          @NonNull NativeUnifiedADData adData) {
        super(adPositionTag, item);
        this.adData = adData;
        switch (item.getAdTypeId()) {
            default: {
                layoutRes = R.layout.tx_native_custom_container_splash;
            }
        }
        Context context = AppProxy.getApplicationContext();
        appName = context.getPackageManager().getApplicationLabel(context.getApplicationInfo());
        appIcon = context.getPackageManager().getApplicationIcon(context.getApplicationInfo());
    }

    /**
     * Resets title, description and images, but only for pattern types 1, 2 and 4. It needs
     * viewHolder, so it may only run after initViews.
     */
    private void clearAdViews() {
        if (adData == null) {
            return;
        }
        switch (adData.getAdPatternType()) {
            case 1:
            case 2:
            case 4:
                viewHolder.clear();
                break;
            default:
                break;
        }
    }

    /**
     * Builds the media options for the media-view path. Playback starts muted, shows a cover image
     * and a progress bar, and has both the detail page and user control turned off.
     */
    private VideoOption createVideoOption() {
        VideoOption.Builder builder = new VideoOption.Builder();
        builder.setAutoPlayPolicy(1);
        builder.setAutoPlayMuted(true);
        builder.setDetailPageMuted(true);
        builder.setNeedCoverImage(true);
        builder.setNeedProgressBar(true);
        builder.setEnableDetailPage(false);
        builder.setEnableUserControl(false);
        return builder.build();
    }

    /**
     * The click handler zeroes the countdown and removes any pending tick before closing, so no
     * later tick can report a second close.
     */
    private void bindSkipClick() {
        if (!skipClickBound) {
            View skipView = this.skipView;
            if(skipView != null) {
                skipClickBound = true;
                skipView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        skipCountdown = 0;
                        SplashNativeAd.this.skipView.removeCallbacks(countdownRunnable);
                        notifyClosedWhenResumed();
                    }
                });
            }
        }
    }

    /**
     * onReserved runs first so the views leave the screen before the ad data behind them is
     * destroyed.
     */
    @Override
    public void clearContainer() {
        if (adData != null) {
            onReserved();
            adData.destroy();
        }
    }

    /**
     * Only installs the listener when the switch allows download confirmation. It must be called
     * separately, because attach does not call it.
     */
    public void bindDownloadConfirm() {
        if (adData != null && AdSwitch.isDownloadConfirmEnabled()) {
            adData.setDownloadConfirmListener(new DownloadConfirmListener() {
                @Override
                public void onDownloadConfirm(Activity activity, int downloadType, String downloadUrl, DownloadConfirmCallBack downloadConfirmCallBack) {
                    // The SDK-supplied activity is preferred. If it is no longer valid, the one
                    // from attach is tried, and if neither is usable the confirm is dropped.
                    Activity downloadActivity = activity;
                    if (!ActivityUtils.isActivityValid(downloadActivity)) {
                        downloadActivity = activityRef == null ? null : activityRef.get();
                    }
                    if (!ActivityUtils.isActivityValid(downloadActivity)) {
                        return;
                    }
                    final Activity safeActivity = downloadActivity;
                    // Pause the countdown while the confirm dialog is shown, resume it afterwards
                    DownloadConfirmHelper.showConfirm(downloadActivity, downloadType, downloadUrl, downloadConfirmCallBack, new ConfirmDialogListener() {
                        @Override
                        public void onShow() {
                            if (ActivityUtils.isActivityValid(safeActivity)) {
                                if (skipView != null && countdownRunnable != null) {
                                    skipView.removeCallbacks(countdownRunnable);
                                }
                            }
                        }

                        @Override
                        public void onDismiss() {
                            if (ActivityUtils.isActivityValid(safeActivity)) {
                                if (skipView != null && countdownRunnable != null) {
                                    // The countdown picks up from the value it had when the dialog
                                    // opened, one second after dismissal.
                                    skipView.postDelayed(countdownRunnable, 1000);
                                }
                            }
                        }
                    });
                }
            });
        }
    }

    /**
     * Hides and empties the container that attach filled. Nothing happens if attach never reached
     * that step.
     */
    @Override
    public void onReserved() {
        if (container2 != null) {
            container2.removeAllViews();
            container2.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean attach(@Nullable Activity activity, View skipView, @NonNull ViewGroup container) {
        super.attach(activity, skipView, container);
        if (!checkAdAvailable()) {
            return false;
        }
        this.skipView = skipView;
        this.activity = activity;
        this.activityRef = new WeakReference<>(activity);
        LayoutInflater inflater = LayoutInflater.from(AppProxy.getApplicationContext());
        // Inflated without a parent, so explicit match-parent params are set to fill the
        // container.
        adContainer = (NativeAdContainer) inflater.inflate(layoutRes, null, false);
        adContainer.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        initViews(adContainer);
        clearAdViews();
        bindAdViews(adData);

        container2 = container;

        if (container != null) {
            showing = true;
            container.setVisibility(View.VISIBLE);
            // Any earlier content of the container is replaced by this ad.
            container.removeAllViews();
            container.addView(adContainer);
        }
        return true;
    }

    /**
     * Content is loaded before binding. The download button is always clickable, while the
     * layout's other regions are registered only when clicks are not restricted.
     */
    private void bindAdViews(NativeUnifiedADData ad) {
        loadImages(ad);
        List<View> clickableViews = new ArrayList<>();
        adContainer.setClickable(true);
        if (!AdSwitch.isClickRestricted()) {
            clickableViews.add(adContainer.findViewById(R.id.ad_applogo_vg));
            clickableViews.add(adContainer.findViewById(R.id.ad_applogo));
            clickableViews.add(adContainer.findViewById(R.id.img_logo));
            clickableViews.add(adContainer.findViewById(R.id.text_title));
            clickableViews.add(adContainer.findViewById(R.id.text_desc));
            clickableViews.add(adContainer.findViewById(R.id.space_bottom));
            clickableViews.add(adContainer.findViewById(R.id.custom_container));
        }
        clickableViews.add(downloadButton);
        ad.bindAdToView(activity, adContainer, null, clickableViews);
        // Pattern type 2 swaps the poster for the media view and binds playback to it. A playback
        // error ends the splash rather than leaving a blank screen.
        if (ad.getAdPatternType() == 2) {
            posterView.setVisibility(View.GONE);
            mediaView.setVisibility(View.VISIBLE);
            ad.bindMediaView(mediaView, createVideoOption(), new NativeADMediaListener() {
                @Override
                public void onVideoInit() {

                }

                @Override
                public void onVideoLoading() {

                }

                @Override
                public void onVideoReady() {
                }

                @Override
                public void onVideoLoaded(int i) {

                }

                @Override
                public void onVideoStart() {

                }

                @Override
                public void onVideoPause() {

                }

                @Override
                public void onVideoResume() {

                }

                @Override
                public void onVideoCompleted() {

                }

                @Override
                public void onVideoStop() {

                }

                @Override
                public void onVideoClicked() {

                }

                @Override
                public void onVideoError(AdError adError) {
                    notifyClosedWhenResumed();
                }
            });
        } else if (ad.getAdPatternType() == 1
                || ad.getAdPatternType() == 4) {
            clickableViews.add(posterView);
        }
        ad.setNativeAdEventListener(new NativeADEventListener() {
            @Override
            public void onADExposed() {
                notifyShown();
            }

            // A click on the ad also enables skipping, so the user can leave after returning.
            @Override
            public void onADClicked() {
                notifyClicked();
                bindSkipClick();
            }

            @Override
            public void onADError(AdError adError) {
                notifyClosedWhenResumed();
            }

            // Download state changes re-run the label update so the button tracks progress.
            @Override
            public void onADStatusChanged() {
                updateButtonText(downloadButton, ad);
            }
        });
        // Sets the initial label before any status change arrives.
        updateButtonText(downloadButton, ad);
        // bind ctaButton
        List<View> callToActionButtons = new ArrayList<>();
        callToActionButtons.add(ctaButton);
        ad.bindCTAViews(callToActionButtons);
        // A non-empty CTA text replaces the download button with the CTA button. INVISIBLE keeps
        // the download button's space in the layout. When the text is empty, the CTA button keeps
        // its layout visibility.
        String ctaText = ad.getCTAText();
        if (!TextUtils.isEmpty(ctaText)) {
            ctaButton.setText(ctaText);
            ctaButton.setVisibility(View.VISIBLE);
            downloadButton.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Besides finding views, this starts the first countdown tick one second out. It also enables
     * skip clicks at once when the splash config allows it for this position and item.
     */
    private void initViews(View container) {
        viewHolder = new AdViewHolder(container, appName, appIcon);
        mediaView = adContainer.findViewById(R.id.gdt_media_view);
        posterView = adContainer.findViewById(R.id.img_poster);
        downloadButton = adContainer.findViewById(R.id.btn_download);
        ctaButton = adContainer.findViewById(R.id.btn_cta);

        downloadButton.setBackgroundResource(R.drawable.splash_ad_native_btn);
        if (skipView != null) {
            skipView.setVisibility(View.VISIBLE);
            ((TextView) skipView).setText(
                    AppProxy.getApplicationContext()
                            .getString(R.string.do_ads_click_to_skip, skipCountdown)
            );
            skipView.postDelayed(countdownRunnable, 1000);
            if (AdUtils.isSkipClickable(ParametersConfig.splashConfigs, getAdPositionTag(), item)) {
                bindSkipClick();
            }
        }
        View buttonView = adContainer.findViewById(R.id.ad_button);
        if (buttonView != null) {
            // Shakes the button sideways between -20 and 20 pixels. One 200 ms pass plus 8
            // reversed repeats runs 9 passes, about 1.8 seconds in total, and then stops.
            ObjectAnimator animator = ObjectAnimator.ofFloat(
                    buttonView, View.TRANSLATION_X,
                    -20, 0, 20, 0);
            animator.setDuration(200);
            animator.setRepeatCount(8);
            animator.setRepeatMode(ValueAnimator.REVERSE);
            animator.start();
        }
    }

    /**
     * Non-app ads get a fixed label. App ads get a label chosen by the SDK's app status, and only
     * status 4 includes the download progress value.
     */
    private void updateButtonText(Button downloadButton, NativeUnifiedADData ad) {
        if (!ad.isAppAd()) {
            downloadButton.setText(StringDecoder.decode(""));
            return;
        }
        switch (ad.getAppStatus()) {
            case 0:
                downloadButton.setText(StringDecoder.decode(""));
                break;
            case 1:
                downloadButton.setText(StringDecoder.decode(""));
                break;
            case 2:
                downloadButton.setText(StringDecoder.decode(""));
                break;
            case 4:
                downloadButton.setText(
                        AppProxy.getApplicationContext().
                                getString(R.string.ads_downloading, ad.getProgress()));
                break;
            case 8:
                downloadButton.setText(StringDecoder.decode(""));
                break;
            case 16:
                downloadButton.setText(StringDecoder.decode(""));
                break;
            default:
                downloadButton.setText(StringDecoder.decode(""));
        }
    }

    /**
     * Pattern types 1 and 2 put the icon into the logo view and the main image into the poster.
     * Type 4 puts the main image into the logo view and clears the poster. Any other type loads
     * nothing, so the views keep what the layout gives them. Glide is tied to the attach activity,
     * which must be set.
     */
    private void loadImages(NativeUnifiedADData nativeUnifiedADData) {
        switch (nativeUnifiedADData.getAdPatternType()) {
            case 1:
            case 2:
                posterView.setVisibility(View.VISIBLE);
                Glide.with(activity).load(nativeUnifiedADData.getIconUrl()).into(viewHolder.logoView);
                Glide.with(activity).load(nativeUnifiedADData.getImgUrl()).into(viewHolder.posterView);
                viewHolder.titleView.setText(nativeUnifiedADData.getTitle());
                viewHolder.descView.setText(nativeUnifiedADData.getDesc());
                break;
            case 4:
                Glide.with(activity).load(nativeUnifiedADData.getImgUrl()).into(viewHolder.logoView);
                viewHolder.posterView.setImageDrawable(null);
                viewHolder.titleView.setText(nativeUnifiedADData.getTitle());
                viewHolder.descView.setText(nativeUnifiedADData.getDesc());
                break;
            default:
                break;
        }
    }

    /**
     * Holds the views that clearAdViews resets and loadImages fills. The host app's icon and label
     * are written once, at construction.
     */
    private static class AdViewHolder {
        ImageView logoView;
        ImageView posterView;
        TextView titleView;
        TextView descView;

        public AdViewHolder(View container, CharSequence appName, Drawable appIcon) {
            logoView = container.findViewById(R.id.img_logo);
            posterView = container.findViewById(R.id.img_poster);
            titleView = container.findViewById(R.id.text_title);
            descView = container.findViewById(R.id.text_desc);
            ImageView applogo = container.findViewById(R.id.ad_applogo);
            applogo.setImageDrawable(appIcon);

            TextView applabel = container.findViewById(R.id.ad_applabel);
            applabel.setText(appName);
        }

        /**
         * Only ad content is reset. The host app's icon and label set in the constructor stay as
         * they are.
         */
        public void clear() {
            titleView.setText("");
            descView.setText("");
            logoView.setImageDrawable(null);
            posterView.setImageDrawable(null);
        }
    }

}
