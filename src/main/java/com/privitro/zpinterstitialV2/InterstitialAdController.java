/*
 * Loads one interstitial position in three layers, with index 0 the highest, and reports one
 * prepared or failed result per load. load checks config, the app switch, network and position
 * config. It starts layer 0 at once, and starts layers 1 and 2 either at once or after configured
 * delays on the main thread. Loaders report back through onSuccess and onError, which use the
 * layers' states to pick the result. show then displays the ready ad of the highest layer.
 */
package com.privitro.zpinterstitialV2;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.privitro.common.bean.ParameterBean;
import com.privitro.common.config.ParametersConfig;
import com.privitro.sdk.PriviTroSdk;
import com.privitro.utils.AdStatsReporter;
import com.privitro.utils.AdUtils;
import com.privitro.utils.NetworkUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import dl.adconfig.AdConfigChecker;
import dl.tracking.AdEventTracker;

/**
 * 插屏广告位：驱动高级、中级、低级三层加载，并展示最先就绪的广告
 */
public class InterstitialAdController implements InterstitialLoadListener {

    /**
     * Return codes of load: only LOAD_OK means loading began, and every other code also triggers
     * onAdFailed.
     */
    private static final int LOAD_OK = 10000;
    private static final int LOAD_NO_CONFIG = 10001;
    private static final int LOAD_NO_NETWORK = 10002;
    private static final int LOAD_NO_POSITION = 10004;
    private static final int LOAD_ALL_FAILED = 10005;
    private static final int LOAD_NOT_ALLOWED = 10007;

    final List<InterstitialAdLoader> layers = new ArrayList<>();
    private AdRequest request;
    /**
     * Weak so a pending delayed load does not keep the activity alive; a cleared reference cancels
     * that load.
     */
    private WeakReference<Activity> activityRef;
    private String traceId;
    private long startTime;
    private boolean loading;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public InterstitialAdController(@NonNull AdRequest request) {
        this.request = request;
        for (int layer = 0; layer < 3; layer++) {
            layers.add(new InterstitialAdLoader(this, request, layer));
        }
    }

    public void setRequest(@NonNull AdRequest request) {
        this.request = request;
        for (InterstitialAdLoader layer : layers) {
            layer.setConfig(request);
        }
    }

    /**
     * 加载广告，结果经 {@link AdCallback#onAdPrepared()} 或 {@link AdCallback#onAdFailed()} 回调一次
     *
     * @return 10000 表示已开始加载
     */
    public int load(Activity activity) {
        // A fresh trace id and start time per load tag every report of this attempt and give its
        // duration.
        traceId = AdStatsReporter.generateTraceId();
        startTime = SystemClock.elapsedRealtime();
        loading = true;
        InterstitialAdMarker config = request.adConfig;
        AdEventTracker.trackLoad(config.getAdPositionTag(), config.getChanceKey(), config.getChanceValue());
        int result = loadLayers(activity);
        // Refused loads also go through notifyFailed, so the callback hears of them.
        if (result != LOAD_OK) {
            notifyFailed();
        }
        return result;
    }

    private int loadLayers(Activity activity) {
        if (!AdUtils.isConfigLoaded()) {
            return LOAD_NO_CONFIG;
        }
        if (PriviTroSdk.getMagicConfig() != null && !PriviTroSdk.getMagicConfig().isEnabled()) {
            return LOAD_NOT_ALLOWED;
        }
        if (!NetworkUtils.isNetworkAvailable()) {
            return LOAD_NO_NETWORK;
        }
        String tag = request.adConfig.getAdPositionTag();
        if (!AdConfigChecker.hasConfig(ParametersConfig.interstitialConfigs, tag)) {
            return LOAD_NO_POSITION;
        }
        AdConfigChecker.prepare(tag);
        activityRef = new WeakReference<>(activity);
        // Drops delayed layer loads still pending from an earlier load before new ones are
        // scheduled.
        handler.removeCallbacksAndMessages(null);
        for (InterstitialAdLoader layer : layers) {
            // Every layer is reset before any layer starts, so the state checks refer to this
            // attempt.
            layer.resetState();
            layer.setScene(traceId);
        }
        boolean highStarted = layers.get(0).loadAd(activity);
        ParameterBean bean = ParametersConfig.getPositionParameterBean(tag);
        long delay1 = bean == null ? 1001 : bean.getParallDelay1();
        long delay2 = bean == null ? 1002 : bean.getParallDelay2();
        boolean middleStarted = true;
        // Layer 1 waits only when layer 0 started and delay1 is positive. Example: with delays 500
        // and 1500 and layer 0 started, layer 1 is posted at 500 ms and layer 2 at 1500 ms. If
        // layer 0 failed to start, both lower layers start now.
        if (delay1 > 0 && highStarted) {
            loadLayerLater(1, delay1);
        } else {
            middleStarted = layers.get(1).loadAd(activity);
        }
        boolean lowStarted = true;
        if (delay2 > 0 && highStarted && middleStarted) {
            loadLayerLater(2, delay2);
        } else {
            lowStarted = layers.get(2).loadAd(activity);
        }
        // A delayed layer counts as started, so this result needs layer 0 and both immediate
        // fallbacks to fail.
        if (!highStarted && !middleStarted && !lowStarted) {
            return LOAD_ALL_FAILED;
        }
        return LOAD_OK;
    }

    // 上层未加载成功时，延迟拉取下一层
    private void loadLayerLater(final int layer, long delay) {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The delayed load is skipped when the activity is gone or when any higher layer
                // is already in state 103.
                Activity activity = activityRef == null ? null : activityRef.get();
                if (activity == null) {
                    return;
                }
                for (int i = 0; i < layer; i++) {
                    if (isLayerInState(i, 103)) {
                        return;
                    }
                }
                InterstitialAdLoader loader = layers.get(layer);
                // A load that cannot start is handled as that layer's error.
                if (!loader.loadAd(activity)) {
                    onError(loader);
                }
            }
        }, delay);
    }

    @Nullable
    public InterstitialAd getReadyAd() {
        // Layers are checked in order, so an ad from a higher layer wins over one from a lower
        // layer.
        for (InterstitialAdLoader layer : layers) {
            InterstitialAd ad = layer.getItem();
            if (ad != null) {
                return ad;
            }
        }
        return null;
    }

    public boolean isReady() {
        return getReadyAd() != null;
    }

    /**
     * 展示已就绪的广告，成功时回调 {@link AdCallback#onAdImpressed()}
     */
    public boolean show(Activity activity, @Nullable ViewGroup container) {
        InterstitialAd ad = getReadyAd();
        if (ad == null) {
            return false;
        }
        // A failed show calls onAdFailed directly, not through notifyFailed, so it reaches the
        // callback even after the load result was delivered.
        boolean shown = ad.show(activity, container);
        AdCallback callback = request.callback;
        if (shown) {
            if (callback != null) {
                callback.onAdImpressed();
            }
            // The impression is tracked only for a shown ad, with the layer and cType of its
            // source and the chance key and value of the request.
            InterstitialAdMarker config = request.adConfig;
            AdEventTracker.trackImpression(ad.getId(), ad.getAdPositionTag(), ad.getAdTypeId(),
                    ad.getItem().getLayer(), ad.getItem().getCType(), config.getChanceKey(), config.getChanceValue());
        } else if (callback != null) {
            callback.onAdFailed();
        }
        return shown;
    }

    public void destroy() {
        // Cancels pending delayed loads and clears loading, so later loader results produce no
        // callback.
        handler.removeCallbacksAndMessages(null);
        loading = false;
    }

    @Override
    public void onSuccess(InterstitialAdLoader loader) {
        // A layer reports prepared only once every higher layer is in state 104: layer 0 reports
        // at once, layer 1 after layer 0, and layer 2 after both.
        int layer = loader.layer;
        if (layer == 0) {
            notifyPrepared(0);
        } else if (layer == 1) {
            if (isLayerInState(0, 104)) {
                notifyPrepared(1);
            }
        } else if (isLayerInState(0, 104) && isLayerInState(1, 104)) {
            notifyPrepared(2);
        }
    }

    @Override
    public void onError(InterstitialAdLoader loader) {
        // With all three layers in state 104, the load fails. Otherwise an error hands the result
        // to a lower layer in state 103 whose higher layers are all in state 104. For example,
        // layer 0 erroring while layer 1 is in state 103 reports layer 1 prepared.
        if (isLayerInState(0, 104) && isLayerInState(1, 104) && isLayerInState(2, 104)) {
            notifyFailed();
            return;
        }
        int layer = loader.layer;
        if (layer == 0) {
            if (isLayerInState(1, 103)) {
                notifyPrepared(1);
            } else if (isLayerInState(1, 104) && isLayerInState(2, 103)) {
                notifyPrepared(2);
            }
        } else if (layer == 1 && isLayerInState(0, 104) && isLayerInState(2, 103)) {
            notifyPrepared(2);
        }
    }

    private boolean isLayerInState(int layer, int state) {
        return layers.get(layer).getState() == state;
    }

    private void notifyPrepared(int layer) {
        // The loading guard gives each load at most one prepared or failed callback.
        if (!loading) {
            return;
        }
        loading = false;
        reportResult(200, layer);
        if (request.callback != null) {
            request.callback.onAdPrepared();
        }
    }

    private void notifyFailed() {
        if (!loading) {
            return;
        }
        loading = false;
        // Failure is reported with code 201 and layer -1; prepared uses code 200 and the winning
        // layer.
        reportResult(201, -1);
        if (request.callback != null) {
            request.callback.onAdFailed();
        }
    }

    private void reportResult(int code, int layer) {
        InterstitialAdMarker config = request.adConfig;
        AdStatsReporter.reportLoadResult(config.getAdPositionTag(), config.getChanceValue(), traceId,
                String.valueOf(code), SystemClock.elapsedRealtime() - startTime, layer);
    }

    /**
     * 一次广告请求的场景：广告位配置与回调
     */
    public static class AdRequest {
        /**
         * Position config and optional callback of one request; a null callback silences only the
         * callbacks, while loads and reports still run.
         */
        final InterstitialAdMarker adConfig;
        final AdCallback callback;

        public AdRequest(@NonNull InterstitialAdMarker adConfig, @Nullable AdCallback callback) {
            this.adConfig = adConfig;
            this.callback = callback;
        }
    }
}
