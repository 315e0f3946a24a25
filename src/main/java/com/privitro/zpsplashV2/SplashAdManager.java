/*
 * Coordinates one splash ad request across three layers. setSlot builds a chain of three
 * SplashAdController steps (layers 0, 1 and 2) bound to the same slot. showSplash and doShow run
 * the precondition checks, start layer 0 at once, and start layers 1 and 2 either immediately or
 * after configured delays through a main-thread Handler. Controllers call back through
 * onStepLoaded and onStepFailed, which read step states (103 loaded, 104 failed) so that a lower
 * layer is announced only after every higher layer has failed. showLoaded then attaches the first
 * available ad in layer order, and reportPending limits each request to one result report.
 */
package com.privitro.zpsplashV2;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.b.common.util.AppStateUtils;
import com.privitro.common.bean.ParameterBean;
import com.privitro.common.config.ParametersConfig;
import com.privitro.utils.AdUtils;
import com.kunyu.lib.app_proxy.app.AppProxy;

import java.util.ArrayList;
import java.util.List;

/**
 * 开屏广告管理者
 */
public class SplashAdManager implements StepListener {
    private SplashSlot currentSlot;

    private StepChain adChain;
    private Activity activity;
    private View splashView;
    private String requestId;
    private Long startTime;
    private boolean reportPending = false;

    /**
     * Messages 11 and 12 are the delayed starts of layers 1 and 2. Each start is skipped if a
     * higher layer has already loaded (state 103). A start that returns false is routed to
     * onStepFailed so the all-failed check still runs.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            if (msg == null) {
                return;
            }
            switch (msg.what) {
                case 11:
                    if (!isStepState(0, 103)) {
                        if (!adChain.steps.get(1).startLoad(activity)) {
                            onStepFailed(adChain.steps.get(1));
                        }
                    }
                    break;
                case 12:
                    if (!isStepState(0, 103) && !isStepState(1, 103)) {
                        if (!adChain.steps.get(2).startLoad(activity)) {
                            onStepFailed(adChain.steps.get(2));
                        }
                    }
                    break;
            }
        }
    };

    /**
     * True only when showSplash returns 10000.
     */
    public boolean show(@NonNull Activity activity, View adView, ViewGroup adContainer) {
        return showSplash(activity, adView, adContainer) == 10000;
    }

    public int showSplash(@NonNull Activity activity, View adView, ViewGroup adContainer) {
        // The trace id and start time set here are read later by reportResult, including from
        // asynchronous step callbacks.
        requestId = com.privitro.utils.AdStatsReporter.generateTraceId();
        startTime = SystemClock.elapsedRealtime();
        reportPending = true;
        int errorCode = doShow(activity, adView, adContainer);
        // A synchronous failure gets no step callback, so it is reported here with winner layer
        // -1. The reportPending check stops a second report if a callback already sent one during
        // doShow.
        if (errorCode != 10000 && reportPending) {
            reportPending = false;
            reportResult(errorCode, -1);
        }
        return errorCode;
    }

    /**
     * @return 10000 表示已开始加载，其余为错误码
     */
    public int doShow(@NonNull Activity activity, View adView, ViewGroup adContainer) {
        // Checks run in this order and the first one that fails decides the code: app ready 10006,
        // ad switch 10001, network 10002, slot set 10003, frequency 10004.
        if (!AppStateUtils.isAppReady(AppProxy.getContext())) {
            return 10006;
        }

        if (!AdUtils.isAdEnabled()) {
            return 10001;
        }

        if (!com.privitro.utils.NetworkUtils.isNetworkAvailable()) {
            return 10002;
        }

        if (currentSlot == null) {
            return 10003;
        }

        if (!dl.frequency.SplashFrequency.isAllowed(ParametersConfig.splashConfigs, currentSlot.chance.getAdPositionTag())) {
            return 10004;
        }
        // The request is recorded once the frequency check passes and before any layer starts, so
        // it counts even if every layer then fails to start.
        dl.frequency.SplashFrequency.recordRequest(currentSlot.chance.getAdPositionTag());

        this.activity = activity;
        this.splashView = adView;
        // Clears delayed starts left from an earlier request so they cannot fire into this one.
        handler.removeCallbacksAndMessages(null);

        // Every step is reset and tagged with the new trace id before any step starts loading.
        for (int i = 0, size = adChain.steps.size(); i < size; i++) {
            adChain.steps.get(i).onAdSlotReset();
            adChain.steps.get(i).setSceneTag(requestId);
        }
        boolean highStarted =  adChain.steps.get(0).startLoad(activity);

        boolean middleStarted;
        boolean lowStarted = true;
        // These defaults apply only when no ParameterBean exists for the position.
        long delay1 = 1001L;
        long delay2 = 1002L;

        ParameterBean parameterBean = ParametersConfig.getPositionParameterBean(currentSlot.chance.getAdPositionTag());
        if (parameterBean != null) {
            delay1 = parameterBean.getParallDelay1();
            delay2 = parameterBean.getParallDelay2();
        }

        // Layer 1 is deferred only when delay1 is positive and layer 0 started. Otherwise it
        // starts now. A deferred start counts as started. Example: with the defaults and layer 0
        // started, message 11 fires after 1001 ms and message 12 after 1002 ms. If layer 0 fails
        // to start, layers 1 and 2 both start immediately.
        if (delay1 > 0 && highStarted) {
            handler.sendEmptyMessageDelayed(11, delay1);
            middleStarted = true;
        } else {
            middleStarted = adChain.steps.get(1).startLoad(activity);
        }

        if (delay2 > 0 && highStarted && middleStarted) {
            handler.sendEmptyMessageDelayed(12, delay2);
        } else {
            lowStarted = adChain.steps.get(2).startLoad(activity);
        }

        // 10005 is returned only when no layer started or was scheduled.
        return highStarted || middleStarted || lowStarted ? 10000 : 10005;
    }

    private void reportResult(int resultCode, int winnerLayer) {
        // Sends the position tag, chance value, trace id, result code, milliseconds since
        // startTime and the winning layer. The tag and value fall back when the slot has no
        // chance.
        com.privitro.utils.AdStatsReporter.report(
                getSlot().chance != null ? getSlot().chance.getAdPositionTag() : com.vallelia.cleaner.StringDecoder.decode(""),
                getSlot().chance != null ? getSlot().chance.getChanceValue() : null,
                requestId,
                String.valueOf(resultCode),
                SystemClock.elapsedRealtime() - startTime,
                winnerLayer);
    }

    /**
     * Holds three controllers whose list index equals their layer, which isStepState and getAdAt
     * rely on.
     */
    private static class StepChain {
        List<SplashAdController> steps = new ArrayList<>();

        static class StepChainBuilder {
            StepChain chain = new StepChain();

            StepChainBuilder(StepListener stepListener, SplashSlot slot) {
                SplashAdController ctrl =  new SplashAdController(stepListener, slot, 0);
                chain.steps.add(ctrl);

                ctrl = new SplashAdController(stepListener, slot, 1);
                chain.steps.add(ctrl);

                ctrl = new SplashAdController(stepListener, slot, 2);
                chain.steps.add(ctrl);
            }

            public StepChain build() {
                return chain;
            }
        }
    }

    public static class SplashSlot {
        SplashAdListener listener;
        SplashChance chance;
        AdChance ad;

        /**
         * Stores the ad, tells the listener it was impressed, then reports the impression with the
         * ad's item data and the chance key and value. The report reads chance without a null
         * check.
         */
        void attachAd(AdChance ad) {
            this.ad = ad;

            if (listener != null) {
                listener.onAdImpressed();
            }

            dl.report.ImpressionReporter.reportImpression(ad.getItemId(), ad.getAdPositionTag(), ad.getAdTypeId(), ad.getItem().getLayer(),
                    ad.getItem().getCType(), chance.getChanceKey() ,chance.getChanceValue());
        }

        /**
         * Destroys the held ad and clears the reference, so repeated calls do nothing.
         */
        public void destroyAd() {
            if (this.ad != null) {
                ad.destroy();
                this.ad = null;
            }
        }

        public static class SplashSlotBuilder {
            private final SplashSlot slot = new SplashSlot();
            public SplashSlotBuilder(SplashAdListener listener, SplashChance ch) {
                slot.listener = listener;
                slot.chance = ch;
            }

            public SplashSlot build() {
                return slot;
            }
        }
    }

    // 状态：103 加载成功，104 加载失败
    private boolean isStepState(int index, int needState) {
        return adChain.steps.get(index).getState() == needState;
    }

    /**
     * The chain is created only for the first slot. Later slots are rebound onto the same three
     * controllers.
     */
    private void dispatchSlot(SplashSlot slot) {
        if (adChain == null) {
            adChain = new StepChain.StepChainBuilder(this, slot).build();
        }

        for (SplashAdController step : adChain.steps) {
            step.bindSlot(slot);
        }
    }

    public void setSlot(SplashSlot slot) {
        currentSlot = slot;
        dispatchSlot(currentSlot);
    }

    private SplashSlot getSlot() {
        return currentSlot;
    }

    private AdChance getAdAt(int index) {
        return adChain.steps.get(index).pollAd();
    }

    public boolean showLoaded(Activity activity, @Nullable ViewGroup container) {
        // 顺序检查
        AdChance adChance;
        // Layers 0 and 1 are used only when prepared. Otherwise the code falls through to layer 2
        // without a readiness check and returns false if it yields no ad.
        if (isAdReady(0)) {
            adChance = getAdAt(0);
        } else if (isAdReady(1)) {
            adChance = getAdAt(1);
        } else {
            adChance = getAdAt(2);
        }

        if (adChance != null) {
            adChance.attach(activity, splashView, container);
            if (currentSlot != null) {
                currentSlot.attachAd(adChance);
            }
            return true;
        }

        return false;
    }

    private boolean isAdReady(int index) {
        AdChance ad = getAdAt(index);
        return ad != null && ad.isPrepared();
    }

    /**
     * The listener is told on every call, but only the first result of a request is reported, with
     * code 200 and the winning layer.
     */
    private void onAdReady(int adLayer) {
        if (currentSlot.listener != null) {
            currentSlot.listener.onAdPrepared();
        }
        if (reportPending) {
            reportPending = false;
            reportResult(200, adLayer);
        }
    }

    @Override
    public void onStepLoaded(SplashAdController adController) {
        // A layer is announced on load only if every higher layer already failed. Example: layer 1
        // loads while layer 0 is still loading, so nothing is announced. When layer 0 later fails,
        // onStepFailed sees layer 1 at 103 and announces it.
        int layer = adController.layer;

        if (layer == 0) {
            onAdReady(0);
        } else if (1 == layer) {
            if (isStepState(0, 104)) {
                onAdReady(1);
            }
        } else {
            if (isStepState(0, 104)
                    && isStepState(1, 104)) {
                onAdReady(2);
            }
        }
    }

    @Override
    public void onStepFailed(SplashAdController adController) {
        // 所有layer加载失败
        if (isStepState(0, 104)
                && isStepState(1, 104)
                && isStepState(2, 104)) {
            onAllFailed();
        } else {
            // 上面layer失败，下面layer成功
            int layer = adController.layer;

            if (layer == 0) {
                if (isStepState(1, 103)) {
                    onAdReady(1);
                } else if (isStepState(1, 104)
                        && isStepState(2, 103)) {
                    onAdReady(2);
                }
            } else if (1 == layer) {
                if (isStepState(0, 104)
                        && isStepState(2, 103)) {
                    onAdReady(2);
                }
            }
        }
    }

    /**
     * Tells the listener that all layers failed and reports code 201 with no winning layer, once
     * per request.
     */
    private void onAllFailed() {
        if (currentSlot.listener != null) {
            currentSlot.listener.onAdFailed();
        }
        if (reportPending) {
            reportPending = false;
            reportResult(201, -1);
        }
    }

}
