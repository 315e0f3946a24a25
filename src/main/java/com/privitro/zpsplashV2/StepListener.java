/*
 * Maps the dispatcher's onSuccess and onFailure onto onStepLoaded and onStepFailed, so an
 * implementer writes only the two step methods.
 */
package com.privitro.zpsplashV2;

import androidx.annotation.NonNull;

/**
 * SplashAdManager 对各层结果的处理；作为 SplashDispatcher 交给每层 SplashAdController
 */
public interface StepListener extends SplashDispatcher {

    void onStepLoaded(SplashAdController adController);

    void onStepFailed(SplashAdController adController);

    @Override
    default void onSuccess(@NonNull SplashAdController controller) {
        onStepLoaded(controller);
    }

    @Override
    default void onFailure(@NonNull SplashAdController controller) {
        onStepFailed(controller);
    }
}
