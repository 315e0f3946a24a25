// Stand-in for the Pangle ad SDK class of this name: no network; a local placeholder ad.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import adstub.StubAds;

public class TTNativeExpressAd {
    private final Context context;
    private AdInteractionListener listener;
    private View adView;

    public TTNativeExpressAd(Context context) {
        this.context = context;
    }

    public void setExpressInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }

    /** Builds the placeholder view and reports render success (posted); exposure once it is attached to a window. */
    public void render() {
        if (adView == null) {
            adView = StubAds.whenAttached(StubAds.placeholder(context), () -> {
                if (listener != null) listener.onAdShow(adView, 1);
            });
            adView.setOnClickListener(v -> destroy());
        }
        StubAds.post(() -> {
            if (listener != null) listener.onRenderSuccess(adView, 0f, 0f);
        });
    }

    public View getExpressAdView() {
        return adView;
    }

    /** Shows the rendered view over the activity; a tap dismisses it. */
    public void showAd(Activity activity) {
        if (adView == null || adView.getParent() != null || activity == null) return;
        ((android.view.ViewGroup) activity.findViewById(android.R.id.content)).addView(adView);
    }

    /** Removes the view (tap or destroy) and reports the dismissal. */
    public void destroy() {
        StubAds.close(adView, () -> {
            if (listener != null) listener.onAdDismiss();
        });
    }

    public interface AdInteractionListener {
        void onAdDismiss();

        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onRenderFail(View view, String msg, int code);

        void onRenderSuccess(View view, float width, float height);
    }
}
