// Stand-in for the Baidu ad SDK class of this name: no network; answers from a local placeholder ad.
package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.view.View;

import adstub.StubAds;

public class NativeResponse {
    private final String adPlaceId;
    private AdInteractionListener listener;

    public NativeResponse(String adPlaceId) {
        this.adPlaceId = adPlaceId;
    }

    public String getAdPlaceId() {
        return adPlaceId;
    }

    public String getTitle() {
        return "Ad";
    }

    public String getDesc() {
        return "";
    }

    public String getImageUrl() {
        return "";
    }

    public String getIconUrl() {
        return "";
    }

    public String getVideoUrl() {
        return "";
    }

    public String getBaiduLogoUrl() {
        return "";
    }

    public String getECPMLevel() {
        return "";
    }

    /** 1: open a page; 2 and 3: download an app. */
    public int getAdActionType() {
        return 1;
    }

    /** Download progress 0..100, 101..104 finished states; -1 not started. */
    public int getDownloadStatus() {
        return -1;
    }

    public boolean isAdAvailable(Context context) {
        return true;
    }

    /** Registers the view shown by the caller and reports exposure (posted). */
    public void registerViewForInteraction(View view, AdInteractionListener listener) {
        this.listener = listener;
        if (listener != null) StubAds.post(listener::onADExposed);
    }

    public void recordImpression(View view) {
    }

    public void handleClick(View view) {
        if (listener != null) StubAds.post(listener::onAdClick);
    }

    public interface AdInteractionListener {
        void onADExposed();

        void onADExposureFailed(int code);

        void onADStatusChanged();

        void onAdClick();

        void onAdUnionClick();
    }
}
