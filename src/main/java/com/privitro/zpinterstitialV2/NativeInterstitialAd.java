/*
 * Renders a Baidu native ad response as a custom interstitial view inside the caller's container.
 * show builds the view, registers it with the SDK for exposure and click callbacks, adds it to the
 * container and then starts a close countdown on the iv_close text view. Closing becomes possible
 * when the countdown drops below 2, when the config allows it at once, or when the ad is clicked;
 * a tap then goes through notifyDismissed. Expiry comes from the SDK response's availability
 * rather than the base age check.
 */
package com.privitro.zpinterstitialV2;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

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
import java.util.concurrent.TimeUnit;

class NativeInterstitialAd extends InterstitialAdBase implements View.OnClickListener {

    private TextView closeView;
    private NativeResponse nativeResponse;
    private Button downloadButton;
    private int layoutRes;
    /**
     * Guards enableCloseClick, so the close listener is set at most once across the countdown,
     * config and ad-click paths.
     */
    private boolean closeClickBound;

    public NativeInterstitialAd(@NonNull String adPositionTag, @NonNull ItemBean item, @NonNull NativeResponse nativeResponse) {
        super(adPositionTag, item);
        this.nativeResponse = nativeResponse;
        this.layoutRes = R.layout.bd_native_custom_container_interstitial_o;
    }

    /**
     * show must store the activity first, because every Glide load here uses that activity.
     */
    private View createView() {
        // Inflating without a parent means the root's layout params are ignored until the
        // container adds the view.
        View view = LayoutInflater.from(AppProxy.getContext()).inflate(layoutRes, null);
        downloadButton = view.findViewById(R.id.btn_download);
        XNativeView nativeVideoView = view.findViewById(R.id.native_video_view);
        View nativeMainImg = view.findViewById(R.id.native_main_image);
        ImageView logo = view.findViewById(R.id.img_logo);
        TextView tvPV = view.findViewById(R.id.ad_pv);
        if (tvPV != null) {
            // Fills the text with a random value from 72009 to 95007, since nextInt(22999) yields
            // 0 to 22998.
            tvPV.setText(AppProxy.getContext().getString(R.string.text_ad_pv, new Random().nextInt(22999) + 72009));
        }
        if (null != downloadButton) {
            downloadButton.setText(getButtonText(nativeResponse));
            downloadButton.setOnClickListener(this);
        }
        // The root consumes touches no child handles. When clicks are restricted, only the
        // download button keeps this click listener.
        view.setClickable(true);
        if (!AdSwitch.isClickRestricted()) {
        nativeMainImg.setOnClickListener(this);
        view.findViewById(R.id.text_title).setOnClickListener(this);
        if (logo != null) {
            logo.setOnClickListener(this);
        }
        view.findViewById(R.id.text_desc).setOnClickListener(this);
        }
        // A video URL switches to the SDK video view and hides the image; otherwise the main image
        // is loaded with Glide.
        if (!TextUtils.isEmpty(nativeResponse.getVideoUrl())) {
            nativeVideoView.setVisibility(View.VISIBLE);
            nativeMainImg.setVisibility(View.INVISIBLE);
            nativeVideoView.setNativeItem(nativeResponse);
            nativeVideoView.setNativeViewClickListener(new XNativeView.INativeViewClickListener() {
                @Override
                public void onNativeViewClick(XNativeView xNativeView) {
                    // Video clicks honour the same restriction as the other views.
                    if (!AdSwitch.isClickRestricted()) {
                    nativeResponse.handleClick(xNativeView);
                    notifyClicked();
                    }
                }
            });
            nativeVideoView.render();
        } else {
            nativeVideoView.setVisibility(View.INVISIBLE);
            nativeMainImg.setVisibility(View.VISIBLE);
            Glide.with(activity).load(nativeResponse.getImageUrl()).into(((ImageView) view.findViewById(R.id.native_main_image)));
        }
        if (logo != null) {
            if (TextUtils.isEmpty(nativeResponse.getIconUrl())) {
                logo.setVisibility(View.GONE);
            } else {
                Glide.with(activity).load(nativeResponse.getIconUrl()).into(logo);
            }
        }
        ((TextView) view.findViewById(R.id.text_desc)).setText(nativeResponse.getDesc());
        ((TextView) view.findViewById(R.id.text_title)).setText(nativeResponse.getTitle());
        view.findViewById(R.id.native_brand_name).setVisibility(View.GONE);
        Glide.with(activity).load(nativeResponse.getBaiduLogoUrl()).into(((ImageView) view.findViewById(R.id.ad_choice)));
        return view;
    }

    private Runnable countdownTask = new Runnable() {

        @Override
        public void run() {
            // Each tick decrements first, so with the default of 4 the ticks show 3, 2, 1 and 0.
            // Close clicking is enabled at 1, about three seconds after start and one tick before
            // the countdown ends.
            countdown--;
            closeView.setText(AppProxy.getContext().getString(R.string.click_to_close_timer, countdown));
            if (countdown < 2) {
                enableCloseClick();
            }
            closeView.setText(AppProxy.getContext().getString(R.string.click_to_close_timer, countdown));
            // Reposting itself keeps one tick per second. At 0, the plain close text replaces the
            // timer and any pending tick is removed.
            if (countdown > 0) {
                closeView.postDelayed(countdownTask, TimeUnit.SECONDS.toMillis(1));
            } else {
                closeView.setText(R.string.click_to_close);
                closeView.removeCallbacks(countdownTask);
            }
        }
    };

    private void startCountdown() {
        if (closeView != null) {
            // 显示倒计时文本框
            closeView.setText(AppProxy.getContext().getString(R.string.click_to_close_timer, countdown));
            closeView.setVisibility(View.VISIBLE);
            // The first tick fires one second after the initial text appears.
            closeView.postDelayed(countdownTask, TimeUnit.SECONDS.toMillis(1));

            // A config lookup by position tag and item can bind the close click at once, ahead of
            // the countdown.
            boolean closeClickImmediate = AdUtils.isCloseClickImmediate(ParametersConfig.interstitialConfigs, getAdPositionTag(), item);
            if (closeClickImmediate) {
                enableCloseClick();
            }
        }
    }

    private void enableCloseClick() {
        if (closeClickBound) {
            return;
        }
        if (closeView == null) {
            return;
        }
        closeClickBound = true;
        // The close tap only acts while the stored activity is alive, so a tap during teardown
        // does nothing.
        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 点击关闭广告
                if (null != activity && !activity.isFinishing()) {
                    notifyDismissed();
                }
            }
        });
    }

    @Override
    public boolean isExpired() {
        // A missing response counts as expired; otherwise the SDK's isAdAvailable decides, and the
        // base expireMillis age is ignored.
        return nativeResponse != null ? !nativeResponse.isAdAvailable(AppProxy.getContext()) : true;
    }

    @Override
    public void onClick(View view) {
        // Clicks from the image, title, logo, description and download button are passed to the
        // SDK and then reported via notifyClicked.
        if (null != activity && !activity.isFinishing()) {
            nativeResponse.handleClick(view);
            notifyClicked();
        }
    }

    @Override
    public boolean show(Activity activity, @NonNull ViewGroup container) {
        if (!checkNetwork()) return false;
        if (!super.show(activity, container)) {
            return false;
        }
        // createView must run after super.show has stored the activity.
        View view = createView();
        nativeResponse.registerViewForInteraction(view, new NativeResponse.AdInteractionListener() {
            @Override
            public void onADExposed() {
                // The impression is recorded on the SDK side before listeners get onAdShown.
                nativeResponse.recordImpression(view);
                notifyExposed();
            }

            @Override
            public void onADExposureFailed(int i) {
                // An exposure failure closes the ad through the normal dismissal path, which
                // releases it.
                notifyDismissed();
            }

            @Override
            public void onADStatusChanged() {
                if (downloadButton != null) {
                    // Keeps the button label in step with the SDK's download status.
                    downloadButton.setText(getButtonText(nativeResponse));
                }
            }

            @Override
            public void onAdUnionClick() {
                //联盟广告
                notifyClicked();
            }

            @Override
            public void onAdClick() {
                // Clicking the ad also enables the close button early, besides reporting the
                // click.
                Activity currentActivity = NativeInterstitialAd.this.activity;
                if (null != currentActivity && !currentActivity.isFinishing()) {
                    enableCloseClick();
                }
                notifyClicked();
            }
        });
        container.addView(view);
        // The close view is looked up after the ad view is added, so it can come from the inflated
        // layout; if it is absent, startCountdown does nothing.
        closeView = container.findViewById(R.id.iv_close);
        startCountdown();
        shown = true;
        return true;
    }

    private String getButtonText(NativeResponse response) {
        if (response == null) {
            return "";
        } else {
            String buttonText = StringDecoder.decode("");
            // Only action types 2 and 3 get a status-dependent label; other types keep the initial
            // label. Statuses 0 to 100 put the number between two fixed pieces of text, while 101
            // to 104 and any other value each pick a fixed label.
            if (response.getAdActionType() == 2 || response.getAdActionType() == 3) {
                int downloadStatus = response.getDownloadStatus();
                if (downloadStatus < 0 || downloadStatus > 100) {
                    if (downloadStatus == 101) {
                        buttonText = StringDecoder.decode("");
                    } else if (downloadStatus == 102) {
                        buttonText = StringDecoder.decode("");
                    } else if (downloadStatus == 103) {
                        buttonText = StringDecoder.decode("");
                    } else if (downloadStatus == 104) {
                        buttonText = StringDecoder.decode("");
                    } else {
                        buttonText = StringDecoder.decode("");
                    }
                } else {
                    buttonText = StringDecoder.decode("") + downloadStatus + StringDecoder.decode("");
                }
            }
            return buttonText;
        }
    }

    @Override
    public void releaseResources() {
        super.releaseResources();
    }
}
