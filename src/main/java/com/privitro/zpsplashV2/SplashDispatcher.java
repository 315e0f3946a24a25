/*
 * Lets its owner learn whether one SplashAdController's request ended in success or failure.
 */
package com.privitro.zpsplashV2;

import androidx.annotation.NonNull;

/**
 * 一层 SplashAdController 请求结束时的回调
 */
public interface SplashDispatcher {

    void onSuccess(@NonNull SplashAdController controller);

    void onFailure(@NonNull SplashAdController controller);
}
