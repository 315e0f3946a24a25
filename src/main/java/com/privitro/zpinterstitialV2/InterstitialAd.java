/*
 * Interstitial ad instance type: an AdInstance bound to InterstitialAdListener, adding no members.
 */
package com.privitro.zpinterstitialV2;

import com.privitro.new1.AdInstance;

public interface InterstitialAd extends AdInstance<InterstitialAdListener> {
}
