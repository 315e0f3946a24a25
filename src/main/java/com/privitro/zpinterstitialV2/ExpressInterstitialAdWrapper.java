/*
 * Adapts the Baidu express interstitial to InterstitialAdBase. show checks the network, then runs
 * the base checks that record the activity and clear the container, and then lets the SDK show
 * itself over the activity. Release destroys the SDK object once.
 */
package com.privitro.zpinterstitialV2;

import android.app.Activity;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.baidu.mobads.sdk.api.ExpressInterstitialAd;
import com.privitro.common.bean.ItemBean;

import java.util.concurrent.TimeUnit;

class ExpressInterstitialAdWrapper extends InterstitialAdBase {

    private ExpressInterstitialAd expressAd;

    protected ExpressInterstitialAdWrapper(@NonNull String adPositionTag, @NonNull ItemBean item, ExpressInterstitialAd expressAd) {
        super(adPositionTag, item);
        this.expressAd = expressAd;
        // expireMillis is static, so creating this wrapper changes the expiry window to 30 minutes
        // for every InterstitialAdBase subclass, not just this one.
        InterstitialAdBase.expireMillis = TimeUnit.MINUTES.toMillis(30);
    }

    @Override
    public boolean show(@Nullable Activity activity, @Nullable ViewGroup container) {
        // When offline, checkNetwork has already fired onError, so nothing else is reported here.
        if (!checkNetwork()) return false;
        if (!super.show(activity, container)) {
            return false;
        }
        if (expressAd == null) {
            return false;
        }
        expressAd.show(activity);
        // Marking the ad shown makes isPrepared false, so the pool drops it on its next prune.
        shown = true;
        return true;
    }

    @Override
    public void releaseResources() {
        super.releaseResources();
        if (expressAd != null) {
            expressAd.destroy();
            // Nulling the field after destroy makes repeated releaseResources calls do nothing and
            // makes a later show return false.
            expressAd = null;
        }
    }
}
