/*
 * Interstitial and reward callbacks: native ad events plus reward and skip.
 */
package com.privitro.zpinterstitialV2;

/**
 * 插屏/激励广告回调：在原生广告回调之上加上奖励与跳过
 */
public interface AdCallback extends com.privitro.new1.AdCallback {

    void onAdRewarded();

    void onAdVideoSkipped();
}
