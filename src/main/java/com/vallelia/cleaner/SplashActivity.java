/*
 * Builds a full-screen ad container with a skip label over its top-end corner, then, when ads are
 * enabled, sets up a SplashAdManager slot and asks it to show the splash. Ads being off, a result
 * other than 10000 from showSplash, a failed load, a failed showLoaded and a closed ad all end in
 * goOn, which opens HomeActivity only once.
 */
package com.vallelia.cleaner;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.privitro.utils.AdUtils;
import com.privitro.zpsplashV2.SplashAdListener;
import com.privitro.zpsplashV2.SplashAdManager;
import com.privitro.zpsplashV2.SplashChance;
import com.su.bs.ui.activity.BaseActivity;

import dl.state.HomeState;

/** The launcher page: shows the splash ad when ads are on, then leaves to the home page. */
public class SplashActivity extends BaseActivity {

    private SplashAdManager adManager;
    private FrameLayout adContainer;
    /**
     * Set on the first goOn so that later callbacks cannot start HomeActivity twice.
     */
    private boolean left;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout root = new FrameLayout(this);
        adContainer = new FrameLayout(this);
        root.addView(adContainer, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        TextView skipView = new TextView(this);
        // Added after the container, so the skip label draws on top of the ad.
        root.addView(skipView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        setContentView(root);

        if (!AdUtils.isAdEnabled()) {
            goOn();
            return;
        }
        adManager = new SplashAdManager();
        adManager.setSlot(new SplashAdManager.SplashSlot.SplashSlotBuilder(new SplashAdListener() {
            @Override
            public void onAdPrepared() {
                // The prepared ad is shown right away; if the manager cannot show it, the splash
                // is left instead of waiting.
                if (!adManager.showLoaded(SplashActivity.this, adContainer)) {
                    goOn();
                }
            }

            @Override
            public void onAdImpressed() {
            }

            @Override
            public void onAdClosed() {
                goOn();
            }

            @Override
            public void onAdClicked() {
            }

            @Override
            public void onAdFailed() {
                goOn();
            }
        }, new SplashChance(StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""))).build());
        // On 10000 the listener decides when to leave; any other result leaves at once.
        if (adManager.showSplash(this, skipView, adContainer) != 10000) {
            goOn();
        }
    }

    /** Whether the home page may show its interstitial after this splash (not after a cold start). */
    protected boolean canLoadHomeInterstitial() {
        // Returns false here; a subclass may override it to let the home page load its
        // interstitial.
        return false;
    }

    /** Once the ad is done (or there is none): leave the splash. */
    private void goOn() {
        if (left) {
            return;
        }
        left = true;
        // Set before startActivity, so the value is in place by the time the home page starts.
        HomeState.canLoadInterstitial = canLoadHomeInterstitial();
        leave();
    }

    public void leave() {
        // finish() removes the splash, so Back from the home page does not return to it.
        startActivity(new Intent(this, HomeActivity.class));
        finish();
    }
}
