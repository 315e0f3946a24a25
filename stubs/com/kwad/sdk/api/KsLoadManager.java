// Stand-in for the Kuaishou ad SDK class of this name: no network; answers from a local placeholder ad.
package com.kwad.sdk.api;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;
import java.util.function.Supplier;

import adstub.StubAds;

public class KsLoadManager {

    /** Posts: error for posId <= 0, else onRequestResult(count) (where the listener has it) and the ads. */
    private static <T> void answer(KsScene scene, ErrorListener listener, Supplier<T> make, Consumer<List<T>> done) {
        // Any request with a positive posId succeeds here, built from local placeholder ads with
        // no network, unlike the Kuaishou SDK, whose loads fetch ads remotely and can fail for
        // other reasons.
        StubAds.post(() -> {
            if (scene.getPosId() <= 0) {
                listener.onError(StubAds.NO_ID_CODE, StubAds.NO_ID_MSG);
                return;
            }
            List<T> ads = new ArrayList<>();
            for (int i = 0; i < Math.max(1, scene.getAdNum()); i++) {
                ads.add(make.get());
            }
            if (listener instanceof RequestResultListener) {
                ((RequestResultListener) listener).onRequestResult(ads.size());
            }
            done.accept(ads);
        });
    }

    public void loadNativeAd(KsScene scene, NativeAdListener listener) {
        answer(scene, listener, KsNativeAd::new, listener::onNativeAdLoad);
    }

    public void loadConfigFeedAd(KsScene scene, FeedAdListener listener) {
        answer(scene, listener, KsFeedAd::new, listener::onFeedAdLoad);
    }

    public void loadInterstitialAd(KsScene scene, InterstitialAdListener listener) {
        answer(scene, listener, KsInterstitialAd::new, listener::onInterstitialAdLoad);
    }

    public void loadFullScreenVideoAd(KsScene scene, FullScreenVideoAdListener listener) {
        answer(scene, listener, KsFullScreenVideoAd::new, listener::onFullScreenVideoAdLoad);
    }

    public void loadRewardVideoAd(KsScene scene, RewardVideoAdListener listener) {
        answer(scene, listener, KsRewardVideoAd::new, listener::onRewardVideoAdLoad);
    }

    public void loadSplashScreenAd(KsScene scene, SplashScreenAdListener listener) {
        answer(scene, listener, KsSplashScreenAd::new, ads -> listener.onSplashScreenAdLoad(ads.get(0)));
    }

    public void loadEntryElement(KsScene scene, EntryElementListener listener) {
        answer(scene, listener, KsEntryElement::new, ads -> listener.onEntryLoad(ads.get(0)));
    }

    public interface ErrorListener {
        void onError(int code, String msg);
    }

    public interface RequestResultListener extends ErrorListener {
        void onRequestResult(int adNumber);
    }

    public interface NativeAdListener extends ErrorListener {
        void onNativeAdLoad(List<KsNativeAd> ads);
    }

    public interface FeedAdListener extends ErrorListener {
        void onFeedAdLoad(List<KsFeedAd> ads);
    }

    public interface EntryElementListener extends ErrorListener {
        void onEntryLoad(KsEntryElement element);
    }

    public interface InterstitialAdListener extends RequestResultListener {
        void onInterstitialAdLoad(List<KsInterstitialAd> ads);
    }

    public interface FullScreenVideoAdListener extends RequestResultListener {
        void onFullScreenVideoAdLoad(List<KsFullScreenVideoAd> ads);
    }

    public interface RewardVideoAdListener extends RequestResultListener {
        void onRewardVideoAdLoad(List<KsRewardVideoAd> ads);
    }

    public interface SplashScreenAdListener extends RequestResultListener {
        void onSplashScreenAdLoad(KsSplashScreenAd ad);
    }
}
