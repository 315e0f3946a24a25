// Stand-in for the Baidu ad SDK class of this name: no network; answers from a local placeholder ad.
package com.baidu.mobads.sdk.api;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import adstub.StubAds;

public class ExpressResponse {
    private final Context context;
    private View adView;
    private ExpressInteractionListener interactionListener;
    private ExpressAdDownloadWindowListener privacyListener;
    private ExpressDislikeListener dislikeListener;

    public ExpressResponse(Context context) {
        this.context = context;
    }

    public void setInteractionListener(ExpressInteractionListener listener) {
        this.interactionListener = listener;
    }

    public void setAdPrivacyListener(ExpressAdDownloadWindowListener listener) {
        this.privacyListener = listener;
    }

    public void setAdDislikeListener(ExpressDislikeListener listener) {
        this.dislikeListener = listener;
    }

    /** Builds the placeholder view; reports render success (posted) and exposure once it is attached. */
    public void render() {
        if (adView != null) return;
        adView = StubAds.whenAttached(StubAds.placeholder(context), () -> {
            if (interactionListener != null) interactionListener.onAdExposed();
        });
        adView.setOnClickListener(v -> {
            if (interactionListener != null) StubAds.post(interactionListener::onAdClick);
        });
        View view = adView;
        StubAds.post(() -> {
            // Reports a size of 0 by 0, unlike the SDK, which passes the rendered ad's width and
            // height.
            if (interactionListener != null) interactionListener.onAdRenderSuccess(view, 0f, 0f);
        });
    }

    public View getExpressAdView() {
        return adView;
    }

    public void bindInteractionActivity(Activity activity) {
    }

    /**
     * Always true here, while Baidu's response can return false for an expired ad.
     */
    public boolean isAdAvailable() {
        return true;
    }

    public void destroy() {
        StubAds.close(adView, null);
        adView = null;
    }

    public interface ExpressInteractionListener {
        void onAdClick();

        void onAdExposed();

        void onAdRenderFail(View view, String msg, int code);

        void onAdRenderSuccess(View view, float width, float height);

        void onAdUnionClick();
    }

    public interface ExpressAdDownloadWindowListener {
        void adDownloadWindowShow();

        void adDownloadWindowClose();

        void onADPrivacyClick();

        void onADPermissionShow();

        void onADPermissionClose();
    }

    public interface ExpressDislikeListener {
        void onDislikeWindowShow();

        void onDislikeItemClick(String reason);

        void onDislikeWindowClose();
    }
}
