// Stand-in for the GDT ad SDK class of this name: no network; answers from a local placeholder ad.
package com.qq.e.ads.interstitial2;

import android.app.Activity;
import android.view.View;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.comm.compliance.DownloadConfirmListener;
import com.qq.e.comm.util.AdError;

import adstub.StubAds;

public class UnifiedInterstitialAD {
    private final String posId;
    private final UnifiedInterstitialADListener listener;
    private UnifiedInterstitialMediaListener mediaListener;
    private DownloadConfirmListener downloadConfirmListener;
    private VideoOption videoOption;
    private int minVideoDuration;
    private int maxVideoDuration;
    private boolean valid;
    private View shownView;

    public UnifiedInterstitialAD(Activity activity, String posId, UnifiedInterstitialADListener listener) {
        this.posId = posId;
        this.listener = listener;
    }

    public void setVideoOption(VideoOption option) {
        this.videoOption = option;
    }

    public void setMinVideoDuration(int seconds) {
        this.minVideoDuration = seconds;
    }

    public void setMaxVideoDuration(int seconds) {
        this.maxVideoDuration = seconds;
    }

    public void setMediaListener(UnifiedInterstitialMediaListener listener) {
        this.mediaListener = listener;
    }

    public void setDownloadConfirmListener(DownloadConfirmListener listener) {
        this.downloadConfirmListener = listener;
    }

    public void loadAD() {
        StubAds.post(() -> {
            if (StubAds.hasId(posId)) {
                valid = true;
                listener.onADReceive();
                listener.onRenderSuccess();
                listener.onVideoCached();
            } else {
                listener.onNoAD(new AdError(StubAds.NO_ID_CODE, StubAds.NO_ID_MSG));
            }
        });
    }

    public void loadFullScreenAD() {
        loadAD();
    }

    public boolean isValid() {
        return valid;
    }

    public String getECPMLevel() {
        return "";
    }

    /** Shows over the activity; a tap completes the video and closes it. */
    public void showAd(Activity activity) {
        if (!valid) return;
        valid = false;
        shownView = StubAds.showOn(activity, () -> {
            listener.onADOpened();
            listener.onADExposure();
            if (mediaListener != null) mediaListener.onVideoStart();
        }, this::reportClosed);
    }

    public void showFullScreenAD(Activity activity) {
        showAd(activity);
    }

    public void destroy() {
        valid = false;
        StubAds.close(shownView, this::reportClosed);
        shownView = null;
    }

    private void reportClosed() {
        if (mediaListener != null) mediaListener.onVideoComplete();
        listener.onADClosed();
    }
}
