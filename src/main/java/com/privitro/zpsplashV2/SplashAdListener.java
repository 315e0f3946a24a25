/*
 * Receives splash ad events: preparation, impression, close, click and failure.
 */
package com.privitro.zpsplashV2;

public interface SplashAdListener {

    void onAdPrepared();

    void onAdImpressed();

    void onAdClosed();


    void onAdClicked();

    void onAdFailed();
}
