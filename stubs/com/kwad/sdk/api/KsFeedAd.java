// Stand-in for the Kuaishou ad SDK class of this name: no network; a local placeholder ad.
package com.kwad.sdk.api;

import android.content.Context;
import android.view.View;

import adstub.StubAds;

public class KsFeedAd {
    private AdInteractionListener listener;
    private View feedView;

    public void setAdInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }

    /** The placeholder view; exposure is reported once it is attached to a window, a tap reports a click. */
    public View getFeedView(Context context) {
        if (feedView == null) {
            feedView = StubAds.whenAttached(StubAds.placeholder(context), () -> {
                if (listener != null) listener.onAdShow();
            });
            feedView.setOnClickListener(v -> StubAds.post(() -> {
                if (listener != null) listener.onAdClicked();
            }));
        }
        return feedView;
    }

    public interface AdInteractionListener {
        void onAdClicked();

        void onAdShow();

        void onDislikeClicked();

        void onDownloadTipsDialogShow();

        void onDownloadTipsDialogDismiss();
    }
}
