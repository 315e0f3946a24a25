/*
 * Wraps a loaded UnifiedInterstitialAD from the qq ads SDK as an InterstitialAdBase, so it can be
 * checked for readiness, shown and released. The constructor attaches a media listener whose only
 * effect is flagging video completion, which isVideoComplete reports. show() passes the network
 * and base checks, stores the activity weakly and opens the ad full screen. setDownloadConfirm,
 * when the switch allows it, installs a listener that can fall back to that stored activity.
 * releaseResources destroys the SDK object and clears the reference.
 */
package com.privitro.zpinterstitialV2;

import android.app.Activity;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.privitro.common.bean.ItemBean;
import com.privitro.utils.ActivityUtils;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialMediaListener;
import com.qq.e.comm.compliance.DownloadConfirmCallBack;
import com.qq.e.comm.compliance.DownloadConfirmListener;
import com.qq.e.comm.util.AdError;

import dl.confirm.DownloadConfirmHelper;

import java.lang.ref.WeakReference;

class GdtInterstitialAd extends InterstitialAdBase {
    private UnifiedInterstitialAD interstitialAd;
    /**
     * Weak so a kept ad does not hold the activity alive; null until show() succeeds, and get()
     * returns null once the activity is collected.
     */
    private WeakReference<Activity> activityRef;
    /**
     * Set by onVideoComplete and never reset in this class, so it stays true for the rest of this
     * wrapper's life.
     */
    private boolean videoComplete;

    protected GdtInterstitialAd(@NonNull String adPositionTag, @NonNull ItemBean itemBean, UnifiedInterstitialAD interstitialAd) {
        super(adPositionTag, itemBean);
        this.interstitialAd = interstitialAd;
        // Of these callbacks only onVideoComplete changes state; the rest are empty.
        interstitialAd.setMediaListener(new UnifiedInterstitialMediaListener() {
            @Override
            public void onVideoInit() {
            }

            @Override
            public void onVideoLoading() {
            }

            @Override
            public void onVideoReady(long duration) {
            }

            @Override
            public void onVideoStart() {
            }

            @Override
            public void onVideoPause() {
            }

            @Override
            public void onVideoComplete() {
                GdtInterstitialAd.this.videoComplete = true;
            }

            @Override
            public void onVideoError(AdError error) {
            }

            @Override
            public void onVideoPageOpen() {
            }

            @Override
            public void onVideoPageClose() {
            }
        });
    }

    boolean isVideoComplete() {
        return this.videoComplete;
    }

    @Override
    public void releaseResources() {
        super.releaseResources();
        // The null check makes a second release skip destroy() instead of calling it on a cleared
        // reference.
        if (this.interstitialAd != null) {
            this.interstitialAd.destroy();
            this.interstitialAd = null;
        }
    }

    public void setDownloadConfirm() {
        if (this.interstitialAd != null) {
            // With the switch off, no download-confirm listener is set on the ad here.
            if (com.privitro.sdk.AdSwitch.isDownloadConfirmEnabled()) {
                this.interstitialAd.setDownloadConfirmListener(new DownloadConfirmListener() {
                    @Override
                    public void onDownloadConfirm(Activity activity, int downloadType, String downloadUrl, DownloadConfirmCallBack callback) {
                        Activity target;
                        // Fall back to the activity the ad was shown in.
                        if (!ActivityUtils.isActivityValid(activity)) {
                            // When the SDK's activity is not usable, use the one saved by show();
                            // this yields null if show() never ran or the activity was collected.
                            target = GdtInterstitialAd.this.activityRef == null ? null : GdtInterstitialAd.this.activityRef.get();
                        } else {
                            target = activity;
                        }
                        // If neither activity is valid, no dialog is shown and the callback is not
                        // invoked from this method.
                        if (ActivityUtils.isActivityValid(target)) {
                            DownloadConfirmHelper.showConfirm(target, downloadType, downloadUrl, callback, null);
                        }
                    }
                });
            }
        }
    }

    @Override
    public boolean isPrepared() {
        // Ready only when the base state allows it and the SDK still reports the ad as valid.
        return super.isPrepared() && this.interstitialAd.isValid();
    }

    @Override
    public boolean show(@Nullable Activity activity, @Nullable ViewGroup container) {
        // Network and base checks run first; failing either returns false before the ad is
        // touched.
        if (!checkNetwork() || !super.show(activity, container)) {
            return false;
        }
        if (this.interstitialAd == null || !isPrepared()) {
            return false;
        }
        // Saved before showing so a download-confirm request raised during display can fall back
        // to it.
        this.activityRef = new WeakReference<>(activity);
        this.interstitialAd.showFullScreenAD(activity);
        this.shown = true;
        return true;
    }
}
