/*
 * Callback pair for the outcome of a loader run, each given the InterstitialAdLoader that
 * finished.
 */
package com.privitro.zpinterstitialV2;

public interface InterstitialLoadListener {

    void onSuccess(InterstitialAdLoader loader);

    void onError(InterstitialAdLoader loader);

}
