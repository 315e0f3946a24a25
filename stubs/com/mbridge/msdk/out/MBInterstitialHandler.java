// Stand-in for the Mintegral ad SDK class of this name: no network; answers from a local placeholder ad.
package com.mbridge.msdk.out;

import android.app.Activity;
import android.content.Context;

import com.mbridge.msdk.MBridgeConstans;

import java.util.Map;

import adstub.StubAds;

public class MBInterstitialHandler {
    private final MBridgeIds ids;
    private InterstitialListener listener;
    private boolean ready;

    /** ids names the unit (MBridgeConstans.PROPERTIES_UNIT_ID) and/or placement (MBridgeConstans.PLACEMENT_ID). */
    public MBInterstitialHandler(Context context, Map<String, Object> ids) {
        this.ids = new MBridgeIds(text(ids.get(MBridgeConstans.PLACEMENT_ID)), text(ids.get(MBridgeConstans.PROPERTIES_UNIT_ID)));
    }

    private static String text(Object value) {
        return value == null ? null : value.toString();
    }

    public void setInterstitialListener(InterstitialListener listener) {
        this.listener = listener;
    }

    public void preload() {
        // This succeeds when either id passes StubAds.hasId and fetches nothing, unlike the
        // Mintegral SDK, which downloads an ad; with no listener set, ready stays false.
        StubAds.post(() -> {
            if (listener == null) return;
            if (StubAds.hasId(ids.getUnitId()) || StubAds.hasId(ids.getPlacementId())) {
                ready = true;
                listener.onInterstitialLoadSuccess(ids);
            } else {
                listener.onInterstitialLoadFail(ids, StubAds.NO_ID_MSG);
            }
        });
    }

    public boolean isReady() {
        return ready;
    }

    /** Shows over the activity; a tap closes it. */
    public void showAd(Activity activity) {
        if (!ready) {
            if (listener != null) StubAds.post(() -> listener.onInterstitialShowFail(ids, "not ready"));
            return;
        }
        ready = false;
        StubAds.showOn(activity, () -> {
            if (listener != null) listener.onInterstitialShowSuccess(ids);
        }, () -> {
            if (listener != null) listener.onInterstitialClosed(ids);
        });
    }
}
