/*
 * Loads a native ad for one position through three loaders at layers 0, 1 and 2. Layer 0 starts at
 * once, and layers 1 and 2 start either at once or after per-position delays posted on a
 * main-thread handler. The loaders report back through onLoaded and onFailed, which use each
 * layer's state (103 or 104) to decide when to tell the position's AdCallback that an ad is
 * prepared or failed. Showing picks the lowest-numbered layer whose cached ad is prepared. The
 * loading flag and traceId tie each load call to at most one result report, and setPositionState
 * creates the loaders that load and show depend on.
 */
package com.privitro.new1;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bytedance.msdk.api.v2.GMMediationAdSdk;
import com.bytedance.msdk.api.v2.GMSettingConfigCallback;
import com.privitro.common.bean.ParameterBean;
import com.privitro.common.config.ParametersConfig;
import com.privitro.sdk.PriviTroSdk;
import com.privitro.utils.AdStatsReporter;
import com.privitro.utils.AdUtils;
import com.privitro.utils.NetworkUtils;
import com.vallelia.cleaner.StringDecoder;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import dl.adconfig.AdConfigChecker;
import dl.tracking.AdEventTracker;

public class AdLoader implements AdDispatcher {

    /**
     * Held weakly and replaced on each load that passes the checks; the handler drops delayed
     * messages once the activity is gone.
     */
    private WeakReference<Activity> activityRef;

    /**
     * Created once by the first bindPosition and then reused; loaders are stored in layer order,
     * so list index equals layer.
     */
    private StepHolder steps;

    private AdPositionState positionState; // 当前广告位

    private String traceId;//一次广告加载回传事件id，相同id表示同一次加载

    private Long startTime;//广告开始加载时间

    /**
     * Set true at the start of each load and cleared by the first result report, so later prepared
     * or failed notifications for the same load do not report again.
     */
    private boolean loading = false; // 是否正在加载

    /**
     * Runs on the main looper, so delayed layer starts arrive on the UI thread; messages are
     * ignored once the activity has been collected.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            if (msg == null) {
                return;
            }

            Activity currentActivity = activityRef == null ? null : activityRef.get();
            if (currentActivity == null) {
                return;
            }

            switch (msg.what) {
                case MSG_PARALL_1: {
                    // 高级未处于状态 103 时，拉取中级
                    if (!isStepInState(0, 103)) {

                        NativeAdLoader stepMiddle = steps.steps.get(1);
                        // A loader that fails to start is routed into onFailed as if it had
                        // failed, so the fallback rules between layers still run.
                        if (!stepMiddle.load(currentActivity)) {
                            AdLoader.this.onFailed(stepMiddle);
                        }

                    }
                }
                break;
                case MSG_PARALL_2: {
                    // 高级、中级均未处于状态 103 时，拉取低级
                    if (!isStepInState(0, 103) && !isStepInState(1, 103)) {

                        NativeAdLoader stepLow = steps.steps.get(2);
                        if (!stepLow.load(currentActivity)) {
                            AdLoader.this.onFailed(stepLow);
                        }

                    }
                }
                break;
            }
        }
    };

    private final GMSettingConfigCallback configCallback = new GMSettingConfigCallback() {
        @Override
        public void configLoad() {
        }
    };

    /**
     * 绑定广告位
     */
    private void bindPosition(AdPositionState position) {

        // Only the first binding creates loaders; later calls just point the existing loaders at
        // the new state, so each loader's dispatcher and layer stay fixed.
        if (steps == null) {
            //创建高级、中级、低级加载者
            steps = new StepHolder.StepFactory(this, position).getStepHolder();
        }
        // 绑定最新广告位状态
        for (NativeAdLoader step : steps.steps) {

            step.setSlot(position);

        }

    }

    /**
     * 设置广告位
     *
     * @param position 广告
     */
    public void setPositionState(AdPositionState position) {
        this.positionState = position;
        bindPosition(position);
    }

    public AdPositionState getPositionState() {
        return this.positionState;
    }


    /**
     * 绑定回调
     *
     * @param callback 回调
     * @param config   广告位配置
     */
    public void setCallbacks(AdCallback callback, AdConfig config) {
        // Without a position state the callback and config are dropped. A null config keeps the
        // existing one, while the callback is always replaced, even by null.
        if (this.positionState != null) {
            this.positionState.callback = callback;
            if (config != null) {
                this.positionState.config = config;
            }

            bindPosition(this.positionState);
        }
    }


    /**
     * 加载广告
     *
     * @param activity 页面
     */
    public int load(Activity activity) {
        // A fresh trace id and start time for each call: the loaders are tagged with this id, and
        // reportResult sends it along with the time elapsed since this start.
        traceId = AdStatsReporter.generateTraceId();
        startTime = SystemClock.elapsedRealtime();
        loading = true;


        String tagId;
        String chanceKey = null;
        String chanceValue = null;
        AdPositionState state = getPositionState();
        AdPositionInfo config = state != null ? state.config : null;
        if (config != null) {
            tagId = config.getAdPositionTag();
            chanceKey = config.getChanceKey();
            chanceValue = config.getChanceValue();
        } else {
            tagId = StringDecoder.decode("");
        }
        AdEventTracker.trackLoad(tagId, chanceKey, chanceValue);

        int loadResult = loadInternal(activity);
        // A code other than 10000 means no layer started, so the failure is reported here with
        // layer -1; on 10000, reporting is left to the loader callbacks.
        if (loadResult != 10000) {
            if (loading) {
                loading = false;
                reportResult(loadResult, -1);
            }
        }
        return loadResult;
    }

    public boolean loadSucceeded(Activity activity) {
        // True only when at least one layer started, which does not yet mean an ad is ready.
        return load(activity) == 10000;
    }

    /**
     * 加载流程
     */
    private int loadInternal(Activity activity) {

        // Checks run in order and the first failure decides the code: 10001 config not loaded,
        // 10007 magic config disabled, 10002 no network, 10003 no position, 10004 no native config
        // for the tag.
        ensureConfigLoaded();
        if (!AdUtils.isConfigLoaded()) {
            return 10001;
        }

        if (PriviTroSdk.getMagicConfig() != null
                && !PriviTroSdk.getMagicConfig().isEnabled()) {
            return 10007;
        }

        // 当前无网络
        if (!NetworkUtils.isNetworkAvailable()) {
            return 10002;
        }

        // 未设置广告位
        if (positionState == null) {
            return 10003;
        }

        // 没有广告配置
        if (!AdConfigChecker.hasConfig(
                ParametersConfig.nativeConfigs, positionState.config.getAdPositionTag())) {
            return 10004;
        }

        AdConfigChecker.prepare(positionState.config.getAdPositionTag());

        // 设置Activity 弱引用
        activityRef = new WeakReference<>(activity);
        // Clears delayed layer starts left over from a previous load so they cannot fire during
        // this one.
        handler.removeCallbacksAndMessages(null);

        // 重置状态，并且设置标记
        for (int i = 0; i < steps.steps.size(); i++) {
            // Every loader is reset and tagged with the current traceId before any of them starts.
            steps.steps.get(i).resetState();
            steps.steps.get(i).setSceneTag(traceId);
        }

        // 进行高级拉取
        NativeAdLoader step1 = steps.steps.get(0);
        boolean highStarted = step1.load(activity);

        // 延迟拉取中级
        final ParameterBean positionParameterBean =
                ParametersConfig.getPositionParameterBean(positionState.config.getAdPositionTag());
        // Without a parameter bean for the tag, the delays default to 1001 and 1002 milliseconds.
        long delay1 = positionParameterBean == null ? 1001 : positionParameterBean.getParallDelay1();
        long delay2 = positionParameterBean == null ? 1002 : positionParameterBean.getParallDelay2();
        boolean middleStarted = true;
        // Layer 1 is delayed only when delay1 is positive and layer 0 started; for example, delay1
        // = 0 or a failed layer 0 start loads layer 1 immediately.
        if (delay1 > 0 && highStarted) {

            handler.sendEmptyMessageDelayed(MSG_PARALL_1, delay1);

        } else {
            NativeAdLoader step2 = steps.steps.get(1);
            middleStarted = step2.load(activity);
        }

        // 延迟拉取低级
        boolean lowStarted = true;
        // Layer 2 waits only if both higher layers started. Both delays count from now, so with
        // the defaults layer 2 starts about 1 ms after layer 1.
        if (delay2 > 0 && highStarted && middleStarted) {

            handler.sendEmptyMessageDelayed(MSG_PARALL_2, delay2);

        } else {
            NativeAdLoader step3 = steps.steps.get(2);
            lowStarted = step3.load(activity);
        }

        // A delayed layer counts as started here, so 10005 is returned only when all three
        // synchronous start attempts returned false.
        if (!highStarted && !middleStarted && !lowStarted) {
            return 10005;
        }

        return 10000;
    }

    /**
     * Missing loaders or a layer beyond the list give null rather than throwing.
     */
    private AdController getAd(int layer) {
        if (steps != null && steps.steps != null && layer < steps.steps.size()) {
            return steps.steps.get(layer).getCachedAd();
        }

        return null;
    }

    public boolean showAd(Activity activity, @Nullable ViewGroup containerView) {
        return showAdWithListener(activity, containerView, null);
    }

    public boolean showAdWithListener(
            Activity activity, @Nullable ViewGroup containerView, @Nullable AdListener<BaseAd> listener) {
        boolean showSuccess = false;
        AdController ad = null;
        // The order is layer 0, then 1, then 2, taking the first whose cached ad is prepared,
        // regardless of which layer the dispatcher announced.
        if (isStepReady(0)) {
            ad = getAd(0);
        } else if (isStepReady(1)) {
            ad = getAd(1);
        } else if (isStepReady(2)) {
            ad = getAd(2);
        }

        if (ad != null) {

            // Only BaseAd instances receive the listener; showAd passes null here.
            if (ad instanceof BaseAd) {
                ((BaseAd) ad).setCallback(listener);
            }
            showSuccess = ad.show(activity, containerView);
            // A successful show records the ad as current and fires onAdImpressed plus the
            // impression event, without destroying the previous current ad, unlike showReadyAd.
            if (positionState != null && showSuccess) {
                positionState.show(ad);
            }

            // A failed show fires onAdFailed and reports 201 if this load has not reported yet;
            // when no ad is ready, nothing is notified and false is returned.
            if (!showSuccess) {
                notifyFailed();
            }
        }

        return showSuccess;
    }



    /**
     * Uses the same layer priority as showAdWithListener and returns null when no layer holds a
     * prepared ad.
     */
    public AdController getReadyAd() {
        AdController ad = null;
        if (isStepReady(0)) {
            ad = getAd(0);
        } else if (isStepReady(1)) {
            ad = getAd(1);
        } else if (isStepReady(2)) {
            ad = getAd(2);
        }

        return ad;
    }

    public boolean showReadyAd(Activity activity, @Nullable ViewGroup containerView) {
        AdController ad = getReadyAd();

        if (ad != null) {
            boolean showSuccess = ad.show(activity, containerView);
            if (positionState != null && showSuccess) {
                // Here the previous current ad is destroyed before the new one is recorded and its
                // impression is tracked.
                positionState.replace(ad);
            }
            if (!showSuccess) {
                notifyFailed();
            }

            return showSuccess;
        }
        return false;
    }


    /**
     * Fires onAdPrepared on every call, but reports 200 with the layer only for the first result
     * of a load.
     */
    private void notifyPrepared(int layer) {
        if (positionState != null && positionState.callback != null) {
            positionState.callback.onAdPrepared();
        }
        if (loading) {
            loading = false;
            reportResult(200, layer);
        }
    }

    /**
     * Fires onAdFailed every time, while the 201 report with layer -1 happens only if the current
     * load has not reported yet.
     */
    private void notifyFailed() {
        if (positionState != null && positionState.callback != null) {
            positionState.callback.onAdFailed();
        }
        if (loading) {
            loading = false;
            reportResult(201, -1);
        }
    }

    /**
     * A layer is ready when its loader holds a cached ad and that ad reports itself prepared.
     */
    private boolean isStepReady(int layer) {
        AdItem ad = getAd(layer);
        return ad != null && ad.isPrepared();
    }

    /**
     * A missing loader or a layer beyond the list counts as not being in the state.
     */
    private boolean isStepInState(int layer, int state) {
        return steps != null && steps.steps != null && layer < steps.steps.size()
                && steps.steps.get(layer).getState() == state;
    }

    /**
     * Returns at once when the mediation SDK reports its config loaded; otherwise it registers and
     * unregisters the callback and swallows any exception, and loadInternal then checks AdUtils
     * separately.
     */
    private void ensureConfigLoaded() {
        if (GMMediationAdSdk.configLoadSuccess()) {
            return;
        }

        try {
            GMMediationAdSdk.registerConfigCallback(configCallback);
            GMMediationAdSdk.unregisterConfigCallback(configCallback);
        } catch (Exception ignored) {
        }
    }

    /**
     * A higher layer takes precedence: layer 1's success is announced only once layer 0 is in
     * state 104, and layer 2's only once both 0 and 1 are; otherwise onFailed of a higher layer
     * announces it later.
     */
    @Override
    public void onLoaded(NativeAdLoader loader) {
        int layer = loader.layer;
        if (layer == 0) {

            notifyPrepared(0);

        } else if (1 == layer) {

            // 高级处于状态 104 时，才通知中级结果
            if (isStepInState(0, 104)) {
                notifyPrepared(1);
            }

        } else {

            // 高级、中级均处于状态 104 时，才通知低级结果
            if (isStepInState(0, 104) && isStepInState(1, 104)) {

                notifyPrepared(2);

            }

        }
    }

    @Override
    public void onFailed(NativeAdLoader loader) {
        // When all three layers are in state 104 at the time of the call, the whole load fails;
        // for example, layer 2 failing while layers 0 and 1 are already in 104 fires onAdFailed.
        if (isStepInState(0, 104)
                && isStepInState(1, 104) && isStepInState(2, 104)) {
            notifyFailed();
            return;
        }

        int layer = loader.layer;
        // A layer 0 failure passes the result to layer 1 if it is in state 103, or to layer 2 if
        // layer 1 is in 104 and layer 2 in 103; otherwise nothing is announced yet.
        if (layer == 0) {
            if (isStepInState(1, 103)) {

                notifyPrepared(1);

            } else if (isStepInState(1, 104) && isStepInState(2, 103)) {

                notifyPrepared(2);

            }
        } else if (1 == layer
                && isStepInState(0, 104) && isStepInState(2, 103)) {
            notifyPrepared(2);
        }
    }

    /**
     * One instance is shared by the AdLoader and every loader bound to it, so changes to its
     * config or callback are seen by all layers.
     */
    public static class AdPositionState {
        AdConfig config;
        AdCallback callback;
        /**
         * The ad last shown through this state: show overwrites it, replace destroys it first, and
         * release and discard recycle and clear it.
         */
        AdController currentAd;


        void show(AdController ad) {
            currentAd = ad;
            if (callback != null) {
                callback.onAdImpressed();
            }

            //  展现埋点
            AdEventTracker.trackImpression(
                    ad.getBeanId(), ad.getAdPositionTag(), ad.getAdTypeId(),
                    ad.getBean().getLayer(), ad.getBean().getCType(),
                    config.getChanceKey(), config.getChanceValue());
        }

        void replace(AdController ad) {
            if (currentAd != null) {
                currentAd.destroy();
            }
            show(ad);
        }

        public void release() {
            if (currentAd != null) {
                currentAd.recycle();
                currentAd = null;
            }
        }

        public void discard() {
            if (currentAd != null) {
                currentAd.recycle();
                currentAd = null;
            }
        }

        public static class Builder {
            /**
             * Each Builder wraps a single state instance, so repeated build calls return the same
             * object.
             */
            private final AdPositionState state = new AdPositionState();

            public Builder(AdCallback callback, AdConfig config) {
                state.callback = callback;
                state.config = config;
            }

            public AdPositionState build() {
                return state;
            }
        }
    }


    private static class StepHolder {
        List<NativeAdLoader> steps = new ArrayList<>();

        static class StepFactory {

            StepHolder stepHolder;

            /**
             * Loaders are added in layer order 0, 1, 2, all sharing the same dispatcher and
             * position state.
             */
            StepFactory(AdDispatcher dispatcher, AdPositionState positionSlot) {

                stepHolder = new StepHolder();

                // 高级
                NativeAdLoader high = new NativeAdLoader(dispatcher, positionSlot, 0);
                stepHolder.steps.add(high);

                // 中级
                NativeAdLoader middle = new NativeAdLoader(dispatcher, positionSlot, 1);
                stepHolder.steps.add(middle);

                // 低级
                NativeAdLoader low = new NativeAdLoader(dispatcher, positionSlot, 2);
                stepHolder.steps.add(low);

            }

            public StepHolder getStepHolder() {
                return stepHolder;
            }
        }
    }

    /**
     * 多路结果回传
     **/
    private void reportResult(int resultCode, int adLayer) {
        String tagId;
        String chanceValue = null;
        AdPositionState state = getPositionState();
        // Uses the same tag and chance value lookup as load, without the chance key; the elapsed
        // time is measured from the latest load's startTime.
        AdConfig config = state != null ? state.config : null;
        if (config != null) {
            tagId = config.getAdPositionTag();
            chanceValue = config.getChanceValue();
        } else {
            tagId = StringDecoder.decode("");
        }
        AdStatsReporter.reportLoadResult(tagId, chanceValue, traceId,
                String.valueOf(resultCode), SystemClock.elapsedRealtime() - startTime, adLayer);
    }

    /**
     * Message.what values that the handler uses to identify the delayed layer 1 and layer 2
     * starts.
     */
    private static final int MSG_PARALL_1 = 11;
    private static final int MSG_PARALL_2 = 12;
}
