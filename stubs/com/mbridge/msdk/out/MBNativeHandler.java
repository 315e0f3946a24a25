// Stand-in for the Mintegral ad SDK class of this name: no network; answers from a local placeholder ad.
package com.mbridge.msdk.out;

import android.content.Context;
import android.view.View;

import com.mbridge.msdk.MBridgeConstans;

import java.util.Collections;
import java.util.Map;

import adstub.StubAds;

public class MBNativeHandler {
    private final Map<String, Object> properties;
    private NativeListener.NativeAdListener listener;

    public MBNativeHandler(Map<String, Object> properties, Context context) {
        this.properties = properties;
    }

    public void setAdListener(NativeListener.NativeAdListener listener) {
        this.listener = listener;
    }

    /** Posts one campaign when the properties name a unit id, else a load error. */
    public void load() {
        Object unitId = properties == null ? null : properties.get(MBridgeConstans.PROPERTIES_UNIT_ID);
        StubAds.post(() -> {
            if (listener == null) return;
            if (unitId != null && StubAds.hasId(unitId.toString())) {
                listener.onAdLoaded(Collections.singletonList(new Campaign()), 0);
            } else {
                listener.onAdLoadError(StubAds.NO_ID_MSG);
            }
        });
    }

    /** The caller shows view; impression is reported (posted) and a tap reports the click. */
    public void registerView(View view, Campaign campaign) {
        view.setOnClickListener(v -> StubAds.post(() -> {
            if (listener != null) listener.onAdClick(campaign);
        }));
        StubAds.post(() -> {
            if (listener != null) listener.onLoggingImpression(0);
        });
    }

    public void release() {
        listener = null;
    }
}
