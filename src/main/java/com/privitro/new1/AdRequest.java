/*
 * Drives one load attempt against a single ad source for a NativeAdLoader layer. start picks the
 * SDK by the item's adTypeId, marks the request loading and, when a timeout is set, posts a timer
 * on the main looper. Every SDK answer passes through answer(), which accepts only the first one,
 * stops the timer and records the status; success wraps the ad, wires the loader in as its
 * listener and delivers it, failure logs and posts the error. The loader knows the request by its
 * hashCode in every report.
 */
package com.privitro.new1;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import com.baidu.mobads.sdk.api.BaiduNativeManager;
import com.baidu.mobads.sdk.api.ExpressResponse;
import com.baidu.mobads.sdk.api.NativeResponse;
import com.baidu.mobads.sdk.api.RequestParameters;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsFeedAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;
import com.privitro.common.bean.ItemBean;

import java.util.List;

import dl.logging.ReportSink;

/**
 * One request to one ad source of a layer: builds the source's wrapper through its SDK and reports back to the layer.
 * status: 101 idle, 102 loading, 103 loaded, 104 failed; finished once it answered or timed out.
 */
class AdRequest {

    private static final int IDLE = 101;
    private static final int LOADING = 102;
    private static final int LOADED = 103;
    private static final int FAILED = 104;

    private final NativeAdLoader loader;
    private final AdConfig config;
    private final int layer;
    private final String sceneTag;
    /**
     * Bound to the main looper, so the timeout task runs on the main thread like the SDK
     * callbacks.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private long timeout;
    private boolean timedOut;
    private ItemBean bean;

    /**
     * Package-visible so the layer can read the state without accessors.
     */
    int status = IDLE;
    boolean finished;

    private final Runnable timeoutTask = new Runnable() {
        @Override
        public void run() {
            // Timing out marks finished and timedOut but leaves status LOADING, so a late SDK
            // answer still passes answer() and is delivered with timedOut true.
            if (status == LOADING && !finished) {
                timedOut = true;
                finished = true;
                ReportSink.log("ad_request_timeout", config.getAdPositionTag() + "|" + layer + "|" + bean.getId());
                loader.postTimeout(AdRequest.this.hashCode(), true);
            }
        }
    };

    AdRequest(@NonNull NativeAdLoader loader, @NonNull AdConfig config, int layer, String sceneTag) {
        this.loader = loader;
        this.config = config;
        this.layer = layer;
        this.sceneTag = sceneTag;
    }

    void setTimeout(long timeout) {
        this.timeout = timeout;
    }

    /**
     * @return false when the source can't be requested (unknown type, bad id), so the layer takes the next one
     */
    boolean start(Activity activity, ItemBean bean) {
        if (activity == null || bean == null || bean.getAdTypeId() == null) {
            return false;
        }
        this.bean = bean;
        // Set before calling the SDK, since a callback fired during the load call would otherwise
        // be dropped by answer().
        status = LOADING;
        try {
            switch (bean.getAdTypeId()) {
                case AdTypes.BAIDU_FEED:
                    loadBaiduFeed(activity);
                    break;
                case AdTypes.BAIDU_EXPRESS:
                    loadBaiduExpress(activity);
                    break;
                case AdTypes.KS_FEED:
                    loadKsFeed();
                    break;
                default:
                    // Unknown type ids are refused here, leaving the request idle for the layer to
                    // move on.
                    status = IDLE;
                    return false;
            }
        } catch (RuntimeException e) {
            status = IDLE;
            return false;
        }
        // With a timeout of 0 or less no timer runs and the request ends only when the SDK
        // answers.
        if (timeout > 0) {
            handler.postDelayed(timeoutTask, timeout);
        }
        return true;
    }

    private void loadBaiduFeed(Activity activity) {
        // The same timeout, cast to int, is passed to the Baidu manager for its own request limit.
        BaiduNativeManager manager = new BaiduNativeManager(activity, bean.getId(), true, (int) timeout);
        manager.setCacheVideoOnlyWifi(false);
        manager.loadFeedAd(new RequestParameters.Builder().downloadAppConfirmPolicy(3).build(),
                new BaiduNativeManager.FeedAdListener() {
                    @Override
                    public void onNativeLoad(List<NativeResponse> list) {
                        // hasAd has already reported NO_AD when the list is empty; otherwise only
                        // the first response is wrapped.
                        if (hasAd(list)) {
                            onLoaded(new BaiduNativeAd(config.getAdPositionTag(), bean, list.get(0)));
                        }
                    }

                    @Override
                    public void onNativeFail(int code, String msg) {
                        onFailed(AdErrorCode.fromBaiduError(code, msg));
                    }

                    @Override
                    public void onNoAd(int code, String msg) {
                        onFailed(AdErrorCode.fromBaiduError(code, msg));
                    }

                    // Video download and landing page events do not change the request's state.
                    @Override
                    public void onVideoDownloadSuccess() {
                    }

                    @Override
                    public void onVideoDownloadFailed() {
                    }

                    @Override
                    public void onLpClosed() {
                    }
                });
    }

    private void loadBaiduExpress(Activity activity) {
        BaiduNativeManager manager = new BaiduNativeManager(activity, bean.getId(), true, (int) timeout);
        RequestParameters parameters = new RequestParameters.Builder()
                .setWidth(config.getAdRequestAcceptedAdWidthInDp())
                .setHeight(config.getAdRequestAcceptedAdHeightInDp())
                .downloadAppConfirmPolicy(3)
                .build();
        manager.loadExpressAd(parameters, new BaiduNativeManager.ExpressAdListener() {
            @Override
            public void onNativeLoad(List<ExpressResponse> list) {
                if (hasAd(list)) {
                    onLoaded(new BaiduExpressAd(config.getAdPositionTag(), bean, list.get(0)));
                }
            }

            @Override
            public void onNativeFail(int code, String msg) {
                onFailed(AdErrorCode.fromBaiduError(code, msg));
            }

            @Override
            public void onNoAd(int code, String msg) {
                onFailed(AdErrorCode.fromBaiduError(code, msg));
            }
        });
    }

    private void loadKsFeed() {
        KsScene scene = new KsScene.Builder(Long.parseLong(bean.getId())).adNum(1).build();
        KsAdSDK.getLoadManager().loadConfigFeedAd(scene, new KsLoadManager.FeedAdListener() {
            @Override
            public void onError(int code, String msg) {
                onFailed(AdErrorCode.fromKsError(code, msg));
            }

            @Override
            public void onFeedAdLoad(List<KsFeedAd> ads) {
                if (hasAd(ads)) {
                    onLoaded(new KsFeedAdWrapper(config.getAdPositionTag(), bean, ads.get(0)));
                }
            }
        });
    }

    /** @return false (after reporting NO_AD) when the SDK answered with no ad */
    private boolean hasAd(List<?> ads) {
        if (ads == null || ads.isEmpty()) {
            onFailed(AdErrorCode.NO_AD);
            return false;
        }
        return true;
    }

    /** @return false when the request already answered; else stops the timeout and takes the result status */
    private boolean answer(int result) {
        // Any status other than LOADING means an answer was already taken, so duplicate or
        // late-second callbacks are ignored.
        if (status != LOADING) {
            return false;
        }
        // Removing the timer here stops it from firing for a request that has already answered.
        handler.removeCallbacks(timeoutTask);
        status = result;
        finished = true;
        return true;
    }

    // SDK callbacks arrive on the main thread, so the layer is told directly (inUI = true)
    private void onLoaded(BaseAd ad) {
        if (!answer(LOADED)) {
            return;
        }
        // The ad is marked prepared, tagged with the scene and given the loader as listener before
        // the loader hears of it, so events raised after delivery reach the loader.
        ad.setPrepared(true);
        ad.setEcpm(sceneTag);
        ad.addListener(loader);
        loader.onAdLoaded(ad);
        loader.deliverAd(hashCode(), ad, true, false, timedOut);
    }

    private void onFailed(AdErrorCode code) {
        if (!answer(FAILED)) {
            return;
        }
        // Logged as tag|layer|source id|error, for example "home|0|123|201:0:no ad" for an empty
        // Baidu answer.
        ReportSink.log("ad_request_failed", config.getAdPositionTag() + "|" + layer + "|" + bean.getId() + "|" + code);
        loader.postLoadFailed(hashCode(), code, true, timedOut);
    }
}
