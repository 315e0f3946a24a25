/*
 * Callbacks a splash ad raises over its life, each given the SplashAd2 instance concerned.
 */
package com.privitro.zpsplashV2;

import androidx.annotation.NonNull;

/**
 * 开屏广告的生命周期回调
 */
public interface AdLifecycleListener {

    void onLoaded(@NonNull SplashAd2 ad);

    /** 广告曝光 */
    void onShown(@NonNull SplashAd2 ad);

    void onClicked(@NonNull SplashAd2 ad);

    /** 广告结束（跳过、倒计时结束、回到页面） */
    void onClosed(@NonNull SplashAd2 ad);

    void onFailed(@NonNull SplashAd2 ad);

    /** ZpInnerSplashAdImpl.notifyError() */
    default void onError(@NonNull SplashAd2 ad) {
        // Errors are reported as failures unless an implementer overrides this method.
        onFailed(ad);
    }
}
