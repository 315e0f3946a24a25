/*
 * T is the ad type handed back; all ten methods have empty default bodies, so an implementation
 * that overrides none compiles and ignores every event.
 */
package com.privitro.new1;

// Optional callbacks of one ad instance; implement the ones needed.
public interface AdListener<T> {

    default void onClick(T ad) {
    }

    default void onExpose(T ad) {
    }

    default void onClose(T ad) {
    }

    default void onFailed(T ad) {
    }

    default void onError(T ad) {
    }

    default void onAdClicked(T ad) {
    }

    default void onAdShowFailed(T ad) {
    }

    default void onAdVideoSkipped(T ad) {
    }

    default void onAdRewarded(T ad) {
    }

    default void reportAdReady(T ad) {
    }
}
