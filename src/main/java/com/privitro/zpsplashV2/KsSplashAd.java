package com.privitro.zpsplashV2;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.privitro.R;
import com.privitro.common.bean.ItemBean;
import com.privitro.common.config.ParametersConfig;
import com.privitro.utils.AdUtils;
import com.vallelia.cleaner.StringDecoder;
import com.kunyu.lib.app_proxy.app.AppProxy;
import com.kwad.sdk.api.KsSplashScreenAd;

public class KsSplashAd extends ZpInnerSplashAdImpl {

    private KsSplashScreenAd splashAd;

    private boolean skipClickBound;

    View skipView;
    Runnable countdownTask = new Runnable() {
        @Override
        public void run() {
            ((TextView) skipView).setText(AppProxy.getContext().getString(R.string.do_ads_click_to_skip, skipCountdown));
            if (skipCountdown < 3) {
                bindSkipClick();
            }

            if (skipCountdown <= 0) {
                notifyClosedWhenResumed();
            } else {
                skipView.postDelayed(countdownTask, 1000);
            }
            skipCountdown--;
        }
    };

    public KsSplashAd(@NonNull String adPositionTag, @NonNull ItemBean item, @NonNull KsSplashScreenAd ad) {
        super(adPositionTag, item);
        splashAd = ad;
    }

    private void bindSkipClick() {
        if (!skipClickBound && skipView != null) {
            // 点击跳过按钮可关闭广告
            skipClickBound = true;
            skipView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    skipCountdown = 0;
                    skipView.removeCallbacks(countdownTask);
                    notifyClosedWhenResumed();
                }
            });
        }
    }

    private KsSplashScreenAd.SplashScreenAdInteractionListener adListener = new KsSplashScreenAd.SplashScreenAdInteractionListener() {

        @Override
        public void onAdClicked() {
            bindSkipClick();

            notifyClicked();

            Toast.makeText(AppProxy.getContext(),
                    StringDecoder.decode(""),
                    Toast.LENGTH_LONG).show();
        }

        @Override
        public void onAdShowStart() {
            notifyShown();
        }

        @Override
        public void onAdShowEnd() {
            notifyClosedWhenResumed();
        }

        @Override
        public void onAdShowError(int code, String extra) {
            notifyClosedWhenResumed();
        }

        @Override
        public void onSkippedAd() {
            notifyClosedWhenResumed();
        }

        @Override
        public void onDownloadTipsDialogShow() {

        }

        @Override
        public void onDownloadTipsDialogDismiss() {

        }

        @Override
        public void onDownloadTipsDialogCancel() {

        }
    };

    @Override
    public boolean attach(Activity activity, View skipView, ViewGroup container) {
        super.attach(activity, skipView, container);
        if (!checkAdAvailable()) {
            return false;
        }

        this.skipView = skipView;
        if (skipView != null) {
            skipView.setVisibility(View.VISIBLE);
            ((TextView) skipView).setText(AppProxy.getContext().getString(
                    R.string.do_ads_click_to_skip, skipCountdown));
            skipView.postDelayed(countdownTask, 1000);

            if (AdUtils.isManualSkipAllowed(ParametersConfig.splashConfigs, getAdPositionTag(), item)) {
                bindSkipClick();
            }
        }
        View contentView = splashAd.getView(activity, adListener);
        container.addView(contentView);

        showing = true;
        return true;
    }
}
