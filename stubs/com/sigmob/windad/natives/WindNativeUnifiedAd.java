// Stand-in for the Sigmob ad SDK class of this name: no network; answers from a local placeholder ad.
package com.sigmob.windad.natives;

import android.content.Context;

import com.sigmob.windad.WindAdError;

import java.util.ArrayList;
import java.util.List;

import adstub.StubAds;

/**
 * The posted load fills the list with max(1, adCount) placeholder ads for a known placement id;
 * otherwise it reports the stub's no-id error.
 */
public class WindNativeUnifiedAd {
    private final WindNativeAdRequest request;
    private final List<NativeADData> ads = new ArrayList<>();

    public WindNativeUnifiedAd(Context context, WindNativeAdRequest request) {
        this.request = request;
    }

    public void loadAd(NativeAdLoadListener listener) {
        String placementId = request.getPlacementId();
        StubAds.post(() -> {
            if (StubAds.hasId(placementId)) {
                ads.clear();
                for (int i = 0; i < Math.max(1, request.getAdCount()); i++) {
                    ads.add(new NativeADData());
                }
                listener.onFeedAdLoad(placementId);
            } else {
                listener.onError(new WindAdError(StubAds.NO_ID_CODE, StubAds.NO_ID_MSG), placementId);
            }
        });
    }

    public List<NativeADData> getNativeADDataList() {
        return ads;
    }

    public interface NativeAdLoadListener {
        void onFeedAdLoad(String placementId);

        void onError(WindAdError error, String placementId);
    }
}
