/*
 * Wraps a Youlianghui unified interstitial ad together with the activity it was loaded with.
 * isPrepared adds the SDK's own validity check to the base check, and canShowAd relies on it.
 * setDownloadConfirm can install a download confirmation dialog. releaseResources destroys the SDK
 * ad and drops both references, so getEcpmLevel then returns null and isPrepared returns false.
 */
package com.privitro.zpinterstitialV2;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.privitro.common.bean.ItemBean;
import com.privitro.sdk.AdSwitch;
import com.privitro.utils.ActivityUtils;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.comm.compliance.DownloadConfirmCallBack;
import com.qq.e.comm.compliance.DownloadConfirmListener;

import dl.confirm.DownloadConfirmHelper;

// 优量汇半屏插屏
class QqInterstitialAdWrapper extends FullScreenAdWrapperBase {

    private UnifiedInterstitialAD interstitialAd;
    /**
     * Activity used at load time; it is the last fallback host for the download dialog and is
     * cleared on release.
     */
    private Activity loadActivity;

    QqInterstitialAdWrapper(@NonNull String adPositionTag, @NonNull ItemBean item, UnifiedInterstitialAD interstitialAd, Activity loadActivity) {
        super(adPositionTag, item);
        this.interstitialAd = interstitialAd;
        this.loadActivity = loadActivity;
    }

    String getEcpmLevel() {
        return interstitialAd == null ? null : interstitialAd.getECPMLevel();
    }

    void setDownloadConfirm() {
        // Does nothing after release or when the AdSwitch flag is off.
        if (interstitialAd == null || !AdSwitch.isDownloadConfirmEnabled()) {
            return;
        }
        interstitialAd.setDownloadConfirmListener(new DownloadConfirmListener() {
            @Override
            public void onDownloadConfirm(Activity activity, int downloadType, String downloadUrl, DownloadConfirmCallBack callback) {
                // Picks the SDK's activity if valid, otherwise the base class's activity if set,
                // otherwise loadActivity. A set but no longer valid base activity is still chosen,
                // and the check below then skips the dialog.
                Activity target = ActivityUtils.isActivityValid(activity) ? activity
                        : (QqInterstitialAdWrapper.this.activity != null ? QqInterstitialAdWrapper.this.activity : loadActivity);
                if (ActivityUtils.isActivityValid(target)) {
                    DownloadConfirmHelper.showConfirm(target, downloadType, downloadUrl, callback, null);
                }
            }
        });
    }

    @Override
    public boolean isPrepared() {
        // The base check runs first; after releaseResources the ad is null, so this is false.
        return super.isPrepared() && interstitialAd != null && interstitialAd.isValid();
    }

    @Override
    boolean canShowAd() {
        return isPrepared();
    }

    @Override
    void showAd(@Nullable Activity activity) {
        interstitialAd.showAd(activity);
    }

    @Override
    public void releaseResources() {
        super.releaseResources();
        loadActivity = null;
        if (interstitialAd != null) {
            interstitialAd.destroy();
            interstitialAd = null;
        }
    }
}
