// Stand-in for the Baidu ad SDK class of this name: no network; answers from a local placeholder ad.
package com.baidu.mobads.sdk.api;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import adstub.StubAds;

public class ExpressInterstitialAd {
    private final Context context;
    private final String adPlaceId;
    private ExpressInterstitialListener listener;
    private InterAdDownloadWindowListener downloadListener;
    private boolean dialogFrame;
    private boolean ready;
    private View shownView;

    public ExpressInterstitialAd(Context context, String adPlaceId) {
        this.context = context;
        this.adPlaceId = adPlaceId;
    }

    public void setLoadListener(ExpressInterstitialListener listener) {
        this.listener = listener;
    }

    public void setDownloadListener(InterAdDownloadWindowListener listener) {
        this.downloadListener = listener;
    }

    public void setDialogFrame(boolean dialogFrame) {
        this.dialogFrame = dialogFrame;
    }

    public void load() {
        StubAds.post(() -> {
            if (listener == null) return;
            if (StubAds.hasId(adPlaceId)) {
                ready = true;
                listener.onADLoaded();
            } else {
                listener.onNoAd(StubAds.NO_ID_CODE, StubAds.NO_ID_MSG);
            }
        });
    }

    public boolean isReady() {
        return ready;
    }

    /**
     * Here the placeholder covers the activity's content view, and a tap closes it with onAdClose.
     * onAdClick is never called and dialogFrame is ignored, unlike Baidu's interstitial, which
     * reports clicks on the ad.
     */
    public void show(Activity activity) {
        if (!ready) return;
        ready = false;
        shownView = StubAds.showOn(activity, () -> {
            if (listener != null) listener.onADExposed();
        }, this::reportClosed);
    }

    public void destroy() {
        StubAds.close(shownView, this::reportClosed);
        shownView = null;
    }

    private void reportClosed() {
        if (listener != null) listener.onAdClose();
    }

    public interface InterAdDownloadWindowListener {
        void adDownloadWindowShow();

        void adDownloadWindowClose();

        void onADPermissionShow();

        void onADPermissionClose();

        void onADPrivacyClick();

        void onADPrivacyClose();
    }
}
