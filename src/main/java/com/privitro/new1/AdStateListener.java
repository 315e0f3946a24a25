/*
 * Handlers for the life of one native ad, all taking an AdController. The default methods turn
 * BaseAd's click, expose, close and render-fail notices into those handlers, which compiles
 * because BaseAd is an AdController; a successful render is ignored.
 */
package com.privitro.new1;

import androidx.annotation.NonNull;

// Follows one native ad; BaseAd's notifications map onto the loader's handlers.
public interface AdStateListener {

    void onAdLoaded(@NonNull AdController ad);

    void onAdFailed(@NonNull AdController ad);

    void onAdShown(@NonNull AdController ad);

    void onAdClicked(@NonNull AdController ad);

    void onAdClosed(@NonNull AdController ad);

    default void onClick(BaseAd ad) {
        onAdClicked(ad);
    }

    default void onExpose(BaseAd ad) {
        onAdShown(ad);
    }

    default void onClose(BaseAd ad) {
        onAdClosed(ad);
    }

    default void onRenderFail(BaseAd ad) {
        onAdFailed(ad);
    }

    default void onRendered(BaseAd ad) {
    }
}
