/*
 * Wraps a Baidu full-screen video ad for InterstitialAdBase. Showing follows the same order as the
 * express wrapper (network, base checks, then SDK show), but the SDK show call takes no activity.
 */
package com.privitro.zpinterstitialV2;

import android.app.Activity;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.baidu.mobads.sdk.api.FullScreenVideoAd;
import com.privitro.common.bean.ItemBean;

import java.util.concurrent.TimeUnit;

class FullScreenVideoInterstitialAd extends InterstitialAdBase {

    private final FullScreenVideoAd fullScreenAd;

    protected FullScreenVideoInterstitialAd(@NonNull String adPositionTag, @NonNull ItemBean item, FullScreenVideoAd fullScreenAd) {
        super(adPositionTag, item);
        this.fullScreenAd = fullScreenAd;
        // Constructing this moves the shared static expiry from the 40-minute default to 30
        // minutes for all instances of every subclass.
        InterstitialAdBase.expireMillis = TimeUnit.MINUTES.toMillis(30);
    }

    @Override
    public boolean show(@Nullable Activity activity, @Nullable ViewGroup container) {
        if (!checkNetwork()) return false;
        if (!super.show(activity, container)) {
            return false;
        }
        if (fullScreenAd == null) {
            return false;
        }
        fullScreenAd.show();
        // Once shown is set, isPrepared returns false, so this instance cannot be handed out
        // again.
        shown = true;
        return true;
    }

    @Override
    public void releaseResources() {
        super.releaseResources();
    }
}
