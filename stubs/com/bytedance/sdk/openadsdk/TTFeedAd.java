// Stand-in for the Pangle ad SDK class of this name: a local placeholder native ad.
package com.bytedance.sdk.openadsdk;

import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import adstub.StubAds;

public class TTFeedAd {
    private AdInteractionListener listener;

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

    /** The caller shows its own views in container; exposure is reported (posted), taps on clickViews report clicks. */
    public void registerViewForInteraction(ViewGroup container, List<View> clickViews, AdInteractionListener listener) {
        this.listener = listener;
        StubAds.bindClicks(clickViews, () -> {
            if (this.listener != null) this.listener.onAdClicked();
        });
        StubAds.post(() -> {
            if (this.listener != null) this.listener.onAdShow();
        });
    }

    public void destroy() {
        listener = null;
    }

    public interface AdInteractionListener {
        default void onAdShow() {
        }

        default void onAdClicked() {
        }
    }
}
