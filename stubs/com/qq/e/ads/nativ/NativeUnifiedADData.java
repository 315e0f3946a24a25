// Stand-in for the GDT ad SDK class of this name: no network; answers from a local placeholder ad.
package com.qq.e.ads.nativ;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.widget.NativeAdContainer;
import com.qq.e.comm.compliance.DownloadConfirmListener;

import java.util.List;

import adstub.StubAds;

public class NativeUnifiedADData {
    private NativeADEventListener eventListener;
    private DownloadConfirmListener downloadConfirmListener;

    public String getTitle() {
        return "Ad";
    }

    public String getDesc() {
        return "";
    }

    public String getImgUrl() {
        return "";
    }

    public String getIconUrl() {
        return "";
    }

    public String getCTAText() {
        return "";
    }

    public String getECPMLevel() {
        return "";
    }

    /** 1: one image (the only pattern the stand-in serves); 2: video; 4: three images. */
    public int getAdPatternType() {
        return 1;
    }

    public boolean isAppAd() {
        return false;
    }

    public int getAppStatus() {
        return 0;
    }

    public int getProgress() {
        return 0;
    }

    public void setNativeAdEventListener(NativeADEventListener listener) {
        this.eventListener = listener;
    }

    public void setDownloadConfirmListener(DownloadConfirmListener listener) {
        this.downloadConfirmListener = listener;
    }

    /** The caller shows its own views in container; exposure is reported (posted), taps on clickViews report clicks. */
    public void bindAdToView(Context context, NativeAdContainer container, FrameLayout.LayoutParams logoParams,
                             List<View> clickViews) {
        StubAds.bindClicks(clickViews, () -> {
            if (eventListener != null) eventListener.onADClicked();
        });
        StubAds.post(() -> {
            if (eventListener != null) eventListener.onADExposed();
        });
    }

    public void bindCTAViews(List<View> views) {
        StubAds.bindClicks(views, () -> {
            if (eventListener != null) eventListener.onADClicked();
        });
    }

    /** Puts the placeholder media into mediaView and reports the video start (posted). */
    public void bindMediaView(MediaView mediaView, VideoOption option, NativeADMediaListener listener) {
        mediaView.removeAllViews();
        mediaView.addView(StubAds.placeholder(mediaView.getContext()));
        if (listener != null) StubAds.post(listener::onVideoStart);
    }

    public void destroy() {
        eventListener = null;
    }
}
