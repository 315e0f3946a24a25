// Stand-in for the Kuaishou ad SDK class of this name: no network; a local placeholder ad.
package com.kwad.sdk.api;

import android.content.Context;
import android.view.View;

import adstub.StubAds;

public class KsSplashScreenAd {

    /** The placeholder view: show start is reported once it is attached to a window, a tap skips it. */
    public View getView(Context context, SplashScreenAdInteractionListener listener) {
        View view = StubAds.whenAttached(StubAds.placeholder(context), () -> {
            if (listener != null) listener.onAdShowStart();
        });
        view.setOnClickListener(v -> StubAds.close(v, () -> {
            if (listener != null) listener.onSkippedAd();
        }));
        return view;
    }

    public interface SplashScreenAdInteractionListener {
        void onAdClicked();

        void onAdShowError(int code, String extra);

        void onAdShowEnd();

        void onAdShowStart();

        void onSkippedAd();

        void onDownloadTipsDialogShow();

        void onDownloadTipsDialogDismiss();

        void onDownloadTipsDialogCancel();
    }
}
