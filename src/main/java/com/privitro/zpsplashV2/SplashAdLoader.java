/*
 * Loads one splash-slot ad for a single ItemBean from the ad network its type id selects, and
 * reports the outcome to a SplashAdController. load checks the activity and starts the clock.
 * loadByAdType logs a load-start event, hands off to one network-specific loader and arms a
 * main-thread timeout. The loaders register SDK callbacks that wrap the returned ad in an ad
 * object held in currentAd and end in reportSuccess or reportFailure. Those set state, notify the
 * controller using this loader's hashCode as its id, and log statistics through recordResult.
 * Later show, click and close callbacks forward to whatever currentAd holds.
 */
package com.privitro.zpsplashV2;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.baidu.mobads.sdk.api.BaiduNativeManager;
import com.baidu.mobads.sdk.api.NativeResponse;
import com.baidu.mobads.sdk.api.RequestParameters;
import com.baidu.mobads.sdk.api.SplashAd;
import com.baidu.mobads.sdk.api.SplashInteractionListener;
import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.v2.GMMediationAdSdk;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAd;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAdLoadCallback;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMUnifiedNativeAd;
import com.bytedance.msdk.api.v2.ad.splash.GMSplashAd;
import com.bytedance.msdk.api.v2.ad.splash.GMSplashAdLoadCallback;
import com.bytedance.msdk.api.v2.slot.GMAdSlotNative;
import com.bytedance.msdk.api.v2.slot.GMAdSlotSplash;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.privitro.common.bean.ItemBean;
import com.privitro.common.config.ParametersConfig;
import com.privitro.new1.AdErrorCode;
import com.privitro.new1.AdInfo;
import com.privitro.utils.AdStatsReporter;
import com.privitro.utils.AdUtils;
import com.privitro.utils.DimenUtils;
import com.privitro.utils.DownloadUtils;
import com.vallelia.cleaner.StringDecoder;
import com.kunyu.lib.app_proxy.app.AppProxy;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsNativeAd;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.KsSplashScreenAd;
import com.mbridge.msdk.out.Campaign;
import com.mbridge.msdk.out.Frame;
import com.mbridge.msdk.out.MBBidNativeHandler;
import com.mbridge.msdk.out.MBNativeHandler;
import com.mbridge.msdk.out.MBSplashHandler;
import com.mbridge.msdk.out.MBSplashLoadListener;
import com.mbridge.msdk.out.MBSplashShowListener;
import com.mbridge.msdk.out.MBridgeIds;
import com.mbridge.msdk.out.NativeListener;
import com.qq.e.ads.nativ.NativeADUnifiedListener;
import com.qq.e.ads.nativ.NativeUnifiedAD;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.ads.splash.SplashADListener;
import com.sigmob.windad.Splash.WindSplashAD;
import com.sigmob.windad.Splash.WindSplashADListener;
import com.sigmob.windad.Splash.WindSplashAdRequest;
import com.sigmob.windad.WindAdError;
import com.sigmob.windad.WindAds;
import com.sigmob.windad.natives.NativeADData;
import com.sigmob.windad.natives.WindNativeAdRequest;
import com.sigmob.windad.natives.WindNativeUnifiedAd;

import dl.mintegral.MintegralInitHelper;
import dl.report.AdReportHelper;
import dl.tracking.AdLoadTracker;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * One instance handles one load attempt for one ad position and layer; callbacks from every
 * network write to the same currentAd and state fields, so a second load on the same instance
 * would share and overwrite them.
 */
class SplashAdLoader {

    /**
     * 总状态：load之前、load中、load成功、load失败。
     */
    int state = 101;

    /**
     * Set by loadByAdType before any loader runs; reportFailure and recordResult read it, so they
     * rely on loadByAdType having been entered first.
     */
    ItemBean currentItem;
    /**
     * Supplies the position tag, chance key and chance value that go into every tracking and stats
     * call made here.
     */
    private final AdInfo adSlot;
    /**
     * Receives result, failure and timeout dispatches, and is added as a listener on each ad
     * object a loader creates.
     */
    private final SplashAdController callback;
    /**
     * Written by the loaders and read by the SDK interaction callbacks; the null checks there
     * cover events that arrive before a wrapper exists.
     */
    private ZpInnerSplashAdImpl currentAd;
    /**
     * Created lazily by loadTouTiaoSplash and then reused for later splash loads on this instance;
     * loadTouTiaoFeed builds its own instead.
     */
    private TTAdNative ttAdNative;
    /**
     * Passed to trackLoadFailed and the stats report; trackLoadStart uses item.getLayer() instead,
     * so the two can differ if the caller passes a different layer.
     */
    private int layer;

    /**
     * Zero or a negative value disables the timeout runnable in loadByAdType; the default gives a
     * load 1500 ms to reach success or failure.
     */
    private long timeoutMillis = 1500;
    /**
     * Boxed and set at the start of load; recordResult unboxes it, which works only because load
     * sets it before any path that reaches recordResult.
     */
    private Long loadStartTime;
    /**
     * Bound to the main looper, so the timeout check runs on the main thread, the same thread that
     * the annotated SDK callbacks use.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Stored on each loaded ad through setAdSource and sent as a stats field in recordResult.
     */
    private final String sourceTag;

    /**
     * The layer given here, not the item's own layer, is what failure tracking and stats report.
     */
    SplashAdLoader(@NonNull SplashAdController callback, @NonNull AdInfo adInfo, int layer,String source) {
        this.sourceTag = source;
        this.callback = callback;
        this.adSlot = adInfo;
        this.layer = layer;
    }

    /**
     * Takes effect only for loads started after the call, because loadByAdType reads timeoutMillis
     * when it arms the timer.
     */
    void setTimeout(long millis) {
        this.timeoutMillis = millis;
    }

    /**
     * Returns whether a network request was started. An unusable activity ends in state 104 with
     * result code 30007. A loader that refuses to start is recorded as 90000. In both cases the
     * sub code is 88888.
     */
    boolean load(Activity activity, @NonNull ItemBean item) {
        // Uses elapsedRealtime so that recordResult can subtract it later; for example, a start at
        // 10000 and a result at 10850 report 850 ms.
        loadStartTime = SystemClock.elapsedRealtime();
        // Returns before loadByAdType, so currentItem stays as it was and no request report is
        // sent for this attempt.
        if (activity == null || activity.isFinishing()) {
            state = 104;
            recordResult(item, 30007, 88888, false);
            return false;
        }
        // An unknown type id makes loadByAdType throw, which escapes load before any result or
        // request is recorded.
        boolean started = loadByAdType(activity, item);
        if (!started) {
            recordResult(item, 90000, 88888, false);
        }
        // Sent for both started and refused loads, after the refusal result has already been
        // recorded.
        AdReportHelper.reportRequest(adSlot.getAdPositionTag(), currentItem);
        return started;
    }

    /**
     * Returns false only when a loader that reports readiness (the GroMore and Sigmob splash
     * loaders) reports that it did not start. The other loaders report their own failures through
     * callbacks and leave result true.
     */
    private boolean loadByAdType(@NonNull Activity activity, @NonNull ItemBean item) {
        String adTypeId = item.getAdTypeId();
        // Must be assigned before any loader runs, because reportFailure may run synchronously
        // inside a loader and reads currentItem.
        currentItem = item;
        // 开始加载广告的打点
        AdLoadTracker.trackLoadStart(item.getId(), adSlot.getAdPositionTag(), adTypeId, item.getLayer(), item.getCType(), adSlot.getChanceKey(), adSlot.getChanceValue());
        boolean result = true;
        // The ad type id is matched by its hash first, then by the decoded type name.
        int typeIndex;
        switch (adTypeId.hashCode()) {
            case -1394014557:
                typeIndex = adTypeId.equals(StringDecoder.decode("")) ? 13 : -1;
                break;
            case -1064097967:
                typeIndex = adTypeId.equals(StringDecoder.decode("")) ? 12 : -1;
                break;
            case -1011504723:
                typeIndex = adTypeId.equals(StringDecoder.decode("")) ? 2 : -1;
                break;
            case -897002020:
                typeIndex = adTypeId.equals(StringDecoder.decode("")) ? 4 : -1;
                break;
            case -863515155:
                typeIndex = adTypeId.equals(StringDecoder.decode("")) ? 10 : -1;
                break;
            case -437746312:
                typeIndex = adTypeId.equals(StringDecoder.decode("")) ? 6 : -1;
                break;
            case -437741060:
                typeIndex = adTypeId.equals(StringDecoder.decode("")) ? 5 : -1;
                break;
            case -395932096:
                typeIndex = adTypeId.equals(StringDecoder.decode("")) ? 8 : -1;
                break;
            case -264782114:
                typeIndex = adTypeId.equals(StringDecoder.decode("")) ? 9 : -1;
                break;
            case 3570292:
                typeIndex = adTypeId.equals(StringDecoder.decode("")) ? 1 : -1;
                break;
            case 109435013:
                typeIndex = adTypeId.equals(StringDecoder.decode("")) ? 14 : -1;
                break;
            case 110679162:
                typeIndex = adTypeId.equals(StringDecoder.decode("")) ? 0 : -1;
                break;
            case 110692001:
                typeIndex = adTypeId.equals(StringDecoder.decode("")) ? 11 : -1;
                break;
            case 110798317:
                typeIndex = adTypeId.equals(StringDecoder.decode("")) ? 3 : -1;
                break;
            case 298389423:
                typeIndex = adTypeId.equals(StringDecoder.decode("")) ? 7 : -1;
                break;
            default:
                typeIndex = -1;
                break;
        }
        // Indices 0 and 1 share the TouTiao splash loader. Only cases 10, 11 and 14 can change
        // result. Case 5 turns a false return into an ADAPTER_NOT_READY failure but still leaves
        // result true.
        switch (typeIndex) {
            case 0:
            case 1:
                loadTouTiaoSplash(activity, item);
                break;
            case 2:
                loadTouTiaoFeed(activity, item);
                break;
            case 3:
                loadGdtSplash(activity, item);
                break;
            case 4:
                loadGdtNative(AppProxy.getContext(), item);
                break;
            case 5:
                if (!loadKuaishouSplash(item)) {
                    reportFailure(AdErrorCode.ADAPTER_NOT_READY, false);
                }
                break;
            case 6:
                loadKuaishouNative(item);
                break;
            case 7:
                loadSigmobNative(activity, item);
                break;
            case 8:
                loadMintegralNative(activity, item);
                break;
            case 9:
                loadBaiduFeed(activity, item);
                break;
            case 10:
                result = loadGroMoreNative(activity, item);
                break;
            case 11:
                result = loadGroMoreSplash(activity, item);
                break;
            case 12:
                loadMintegralSplash(activity, item);
                break;
            case 13:
                loadBaiduSplash(activity, item);
                break;
            case 14:
                result = loadSigmobSplash(activity, item);
                break;
            default:
                // Any type id that does not match a known case gets index -1 and ends here, so the
                // state is not changed and no timer is armed.
                throw new IllegalArgumentException(StringDecoder.decode(""));
        }
        // uptimeMillis matches the time base that Handler.postAtTime expects. With the default
        // 1500 and a start at 50000, the check runs at uptime 51500.
        if (result && timeoutMillis > 0) {
            final long start = SystemClock.uptimeMillis();
            handler.postAtTime(new Runnable() {
                @Override
                public void run() {
                    // Only a load still in state 102 counts as timed out. Once isTimeout is set,
                    // later success and failure reports for this load carry it as true.
                    if (state == 102) {
                        isTimeout = true;
                        // 超时
                        callback.dispatchTimeout(SplashAdLoader.this.hashCode(), false);
                    }
                }
            }, start + timeoutMillis);
        }
        // Set after the loader call returns, so it replaces any state a loader set synchronously
        // during that call.
        state = result ? 102 : 104;
        return result;
    }

    /**
     * Builds a slot that asks for full-screen images, then requests a splash with a 3500 ms
     * SDK-side timeout, which runs alongside this loader's own timer.
     */
    private void loadTouTiaoSplash(@NonNull Context context, @NonNull ItemBean item) {
        // If createAdNative throws, the failure is reported with the exception and the field stays
        // null, so the next call tries again.
        if (ttAdNative == null) {
            try {
                ttAdNative = TTAdSdk.getAdManager().createAdNative(context);
            } catch (Exception e) {
                reportFailure(AdErrorCode.LOAD_EXCEPTION.withException(e), false);
                return;
            }
        }
        AdSlot slot = new AdSlot.Builder()
                .setCodeId(item.getId())
                .setSupportDeepLink(true)
                .setImageAcceptedSize(DimenUtils.getScreenWidth(AppProxy.getContext()), DimenUtils.getScreenHeight(AppProxy.getContext()))
                .setDownloadType(DownloadUtils.getDownloadType())
                .build();
        ttAdNative.loadSplashAd(slot, new TTAdNative.SplashAdListener() {
            @Override
            @MainThread
            public void onError(int errorCode, String s) {
                reportFailure(AdErrorCode.fromAdError(errorCode, s), false);
            }

            @Override
            @MainThread
            public void onSplashAdLoad(TTSplashAd splashAd) {
                // A null ad in the load callback is treated the same as an empty result, not as an
                // error.
                if (splashAd == null) {
                    reportFailure(AdErrorCode.LOAD_NO_AD, false);
                    return;
                }
                splashAd.setSplashInteractionListener(new TTSplashAd.AdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {
                        if (currentAd != null){
                            currentAd.notifyClicked();
                        }
                    }

                    @Override
                    public void onAdShow(View view, int type) {
                        if (currentAd != null){
                            currentAd.notifyShown();
                        }
                    }

                    @Override
                    public void onAdSkip() {
                        if (currentAd != null){
                            currentAd.notifyClosedWhenResumed();
                        }
                    }

                    @Override
                    public void onAdTimeOver() {
                        if (currentAd != null){
                            currentAd.notifyClosedWhenResumed();
                        }
                    }
                });
                // The wrapper is created after the interaction listener is set, so show, skip or
                // time-over events that come earlier are dropped by the null checks.
                currentAd = new TouTiaoSplashAd(adSlot.getAdPositionTag(), item, splashAd);
                currentAd.addListener(callback);
                reportSuccess(currentAd, false);
            }

            @Override
            @MainThread
            public void onTimeout() {
                reportFailure(AdErrorCode.ADAPTER_LOAD_TIMEOUT,false);
            }
        }, 3500);
    }
    /**
     * Kept in a field so that onADLoaded, which runs after the constructor returns, can wrap the
     * same SplashAd instance.
     */
    SplashAd baiduSplashAd;
    /**
     * Requests a splash sized 640 high and DimenUtils.getAdWidthDp(0) wide. Nothing starts until
     * load() at the end, after both listeners are attached.
     */
    private void loadBaiduSplash(@NonNull Activity activity, @NonNull ItemBean item) {
        RequestParameters.Builder requestParametersBuilder = new RequestParameters.Builder()
                .setHeight(640)
                .setWidth(DimenUtils.getAdWidthDp(0))
                .addExtra(StringDecoder.decode(""), StringDecoder.decode(""));
        RequestParameters requestParameters = requestParametersBuilder.build();
        // Success builds the wrapper and reports. Failure strings are mapped with a fixed code of
        // 88888. Clicks, dismissal and presentation forward to currentAd.
        baiduSplashAd = new SplashAd(AppProxy.getContext(), item.getId(), requestParameters, new SplashInteractionListener() {
            @Override
            public void onADLoaded() {
                // Guards against the callback arriving before the constructor result has been
                // stored in the field.
                if (baiduSplashAd == null) {
                    return;
                }
                currentAd = new BaiduSplashAd(adSlot.getAdPositionTag(), item, baiduSplashAd);
                currentAd.addListener(callback);
                reportSuccess(currentAd, false);
            }

            @Override
            public void onAdClick() {
                if (currentAd != null){
                    currentAd.notifyClicked();
                }
            }

            @Override
            public void onAdDismissed() {
                if (currentAd != null){
                    currentAd.notifyClosedWhenResumed();
                }
            }

            @Override
            public void onAdFailed(String s) {
                reportFailure(AdErrorCode.fromBaiduError(88888, s), false);
            }

            @Override
            public void onAdPresent() {
                if (currentAd != null){
                    currentAd.notifyShown();
                }
            }

            @Override
            public void onAdCacheFailed() {

            }

            @Override
            public void onAdCacheSuccess() {

            }

            @Override
            public void onLpClosed() {
            }
        });

        // Every download-dialog and privacy event is accepted and ignored.
        baiduSplashAd.setDownloadDialogListener(new SplashAd.SplashAdDownloadDialogListener(){
            @Override
            public void adDownloadWindowClose() {

            }

            @Override
            public void adDownloadWindowShow() {

            }

            @Override
            public void onADPermissionClose() {

            }

            @Override
            public void onADPermissionShow() {

            }

            @Override
            public void onADPrivacyLpClose() {

            }

            @Override
            public void onADPrivacyLpShow() {

            }
        });
        // The request starts only here, once both listener sets are attached.
        baiduSplashAd.load();
    }

    /**
     * Set only by the timeout runnable in loadByAdType; reportSuccess, reportFailure and
     * recordResult pass it on so that late results can be told apart.
     */
    boolean isTimeout;

    /**
     * Unlike the other splash loaders, this one creates the wrapper before calling preLoad, so
     * onLoadSuccessed can report currentAd directly.
     */
    private void loadMintegralSplash(@NonNull Activity activity, @NonNull ItemBean item) {
        // Fails at once, inside loadByAdType, when the SDK helper reports that it is not
        // initialized; no handler is created.
        if (!MintegralInitHelper.isInitialized()) {
            reportFailure(AdErrorCode.ADAPTER_NOT_READY, false);
            return;
        }
        MBSplashHandler mbSplashHandler = new MBSplashHandler(activity, item.getPmId(), item.getId());
        // Sets a 3000 ms SDK-side load limit, which runs alongside this loader's own timeoutMillis
        // timer.
        mbSplashHandler.setLoadTimeOut(3000);
        mbSplashHandler.setSplashLoadListener(new MBSplashLoadListener() {
            @Override
            public void onLoadSuccessed(MBridgeIds mBridgeIds, int i) {
                // Relies on the wrapper assigned before preLoad; reportSuccess requires a non-null
                // ad.
                reportSuccess(currentAd, false);
            }

            @Override
            public void isSupportZoomOut(MBridgeIds mBridgeIds, boolean b) {
            }

            @Override
            public void onLoadFailed(MBridgeIds mBridgeIds, String s, int i) {
                reportFailure(AdErrorCode.fromMbError(88888, s), false);
            }
        });
        mbSplashHandler.setSplashShowListener(new MBSplashShowListener() {
            @Override
            public void onShowSuccessed(MBridgeIds mBridgeIds) {
                if (currentAd != null){
                    currentAd.notifyShown();
                }
            }

            @Override
            public void onShowFailed(MBridgeIds mBridgeIds, String s) {
                // A show failure goes through the same failure path as a load failure, so it sets
                // state 104 and dispatches a load failure even after a successful load.
                reportFailure(AdErrorCode.fromMbError(-1, s), false);
            }

            @Override
            public void onAdTick(MBridgeIds mBridgeIds, long l) {
            }

            @Override
            public void onDismiss(MBridgeIds mBridgeIds, int i) {
                if (currentAd != null){
                    currentAd.notifyClosedWhenResumed();
                }
            }

            @Override
            public void onZoomOutPlayStart(MBridgeIds mBridgeIds) {

            }

            @Override
            public void onZoomOutPlayFinish(MBridgeIds mBridgeIds) {

            }

            @Override
            public void onAdClicked(MBridgeIds mBridgeIds) {
                if (currentAd != null){
                    currentAd.notifyClicked();
                }
            }
        });
        // Adds the controller as a listener before the load starts, so the wrapper is fully set up
        // by the time any callback fires.
        currentAd = new MBSplashAd(adSlot.getAdPositionTag(), item, mbSplashHandler);
        currentAd.addListener(callback);
        // Starts only the load; showing is left to the wrapper.
        mbSplashHandler.preLoad();
    }

    /**
     * Always returns true, so a Sigmob splash load is never refused synchronously; any failure
     * comes through onSplashAdFailToLoad.
     */
    private boolean loadSigmobSplash(@NonNull Activity activity, @NonNull ItemBean item) {
        WindSplashAdRequest adRequest = new WindSplashAdRequest(item.getId(), null, null);
        adRequest.setDisableAutoHideAd(true);
        // Passes 30 to setFetchDelay, and auto-hide is disabled so the ad does not hide itself.
        adRequest.setFetchDelay(30);
        WindSplashAD splashAd = new WindSplashAD(activity, adRequest, new WindSplashADListener() {
            @Override
            public void onSplashAdSuccessLoad() {
                // Reports the wrapper created before loading; reportSuccess needs it to be
                // non-null.
                reportSuccess(currentAd, false);
            }

            @Override
            public void onSplashAdFailToLoad(WindAdError windAdError, String s) {
                reportFailure(AdErrorCode.fromSigmobError(windAdError.getErrorCode(), windAdError.getMessage()), false);
            }

            @Override
            public void onSplashAdSuccessPresent() {
                if (currentAd != null){
                    currentAd.notifyShown();
                }
            }

            @Override
            public void onSplashAdClicked() {
                if (currentAd != null){
                    currentAd.notifyClicked();
                }
            }

            @Override
            public void onSplashClosed() {
                if (currentAd != null){
                    currentAd.notifyClosedWhenResumed();
                }
            }
        });
        // Assigned before loadAdOnly so the success callback has an ad to report.
        currentAd = new SigmobSplashAd(adSlot.getAdPositionTag(), item, splashAd);
        currentAd.addListener(callback);
        splashAd.loadAdOnly();
        return true;
    }

    /**
     * A new TTAdNative is created for each call here, unlike the splash loader, which caches one.
     */
    private void loadTouTiaoFeed(@NonNull Context context, @NonNull ItemBean item) {
        TTAdNative adNative;
        try {
            adNative = TTAdSdk.getAdManager().createAdNative(context);
        } catch (Exception e) {
            reportFailure(AdErrorCode.LOAD_EXCEPTION.withException(e), false);
            return;
        }
        AdSlot slot = new AdSlot.Builder()
                .setCodeId(item.getId())
                .setSupportDeepLink(true)
                .setImageAcceptedSize(DimenUtils.getAdWidthDp(0), 320)
                .setAdCount(1)
                .setDownloadType(DownloadUtils.getDownloadType())
                .build();
        adNative.loadFeedAd(slot, new TTAdNative.FeedAdListener() {
            @Override
            public void onError(final int errorCode, final String s) {
                // Passes true for isFeed on both failure and success; reportSuccess and
                // reportFailure accept the flag but their shown bodies do not read it.
                reportFailure(AdErrorCode.fromAdError(errorCode, s), true);
            }

            @Override
            public void onFeedAdLoad(List<TTFeedAd> list) {
                if (list == null || list.isEmpty()) {
                    reportFailure(AdErrorCode.LOAD_NO_AD, true);
                    return;
                }
                // Only the first feed ad is used; the slot asks for exactly one.
                TTFeedAd feedAd = list.get(0);
                currentAd = new TouTiaoFeedAd(adSlot.getAdPositionTag(), item, feedAd);
                currentAd.addListener(callback);
                reportSuccess(currentAd, true);
            }
        });
    }

    /**
     * The wrapper is built with the listener before load(), so every callback can reach it through
     * currentAd.
     */
    private void loadGdtSplash(@NonNull Activity activity, @NonNull ItemBean item) {
        currentAd = new GdtSplashAd(activity, adSlot.getAdPositionTag(), item, new SplashADListener() {

            @Override
            public void onADLoaded(long expireTimestamp) {
                // The eCPM comes from the wrapper; if it is not accepted for this item, the ad is
                // reported as LOAD_ECPM_FAILED and never shown.
                if (!AdUtils.isEcpmValid(item, ((GdtSplashAd) currentAd).getEcpm())) {
                    reportFailure(AdErrorCode.LOAD_ECPM_FAILED, false);
                    return;
                }
                // showAd runs before the controller listener is added, so the controller is
                // attached only after the show call.
                if (currentAd instanceof GdtSplashAd) {
                    ((GdtSplashAd) currentAd).showAd();
                }
                currentAd.addListener(callback);
                reportSuccess(currentAd, false);
            }

            @Override
            public void onADDismissed() {
                if (currentAd != null){
                    currentAd.notifyClosedWhenResumed();
                }
            }

            @Override
            public void onNoAD(com.qq.e.comm.util.AdError adError) {
                reportFailure(AdErrorCode.fromGdtError(adError.getErrorCode(), adError.getErrorMsg()), false);
            }

            @Override
            public void onADExposure() {

            }

            @Override
            public void onADTick(long l) {

            }

            @Override
            public void onADClicked() {
                if (currentAd != null){
                    currentAd.notifyClicked();
                }
            }

            @Override
            public void onADPresent() {
                if (currentAd != null){
                    currentAd.notifyShown();
                }
            }
        });
        ((GdtSplashAd) currentAd).load();
    }

    /**
     * Returns false without requesting anything when the mediation config has not loaded; load
     * then records result 90000 and no timer is armed.
     */
    private boolean loadGroMoreNative(@NonNull Context context, @NonNull ItemBean item) {
        if (!GMMediationAdSdk.configLoadSuccess()) {
            return false;
        }
        GMAdSlotNative nativeSlot = new GMAdSlotNative.Builder()
                .setGMAdSlotGDTOption(DownloadUtils.getGdtOption())
                .setAdStyleType(2)
                .setImageAdSize(DimenUtils.getAdWidthDp(0), 320)
                .setAdCount(1)
                .setDownloadType(DownloadUtils.getDownloadType())
                .build();
        GMUnifiedNativeAd unifiedNativeAd = new GMUnifiedNativeAd(context, item.getId());
        // Asks for one ad with an image size of DimenUtils.getAdWidthDp(0) by 320. The first ad in
        // the returned list is wrapped.
        unifiedNativeAd.loadAd(nativeSlot, new GMNativeAdLoadCallback() {
            @Override
            public void onAdLoaded(List<GMNativeAd> list) {
                if (list == null || list.isEmpty()) {
                    reportFailure(AdErrorCode.LOAD_NO_AD, false);
                    return;
                }
                GMNativeAd nativeAd = list.get(0);
                currentAd = new GroMoreNativeAd(adSlot.getAdPositionTag(), item, nativeAd);
                currentAd.addListener(callback);
                reportSuccess(currentAd, false);
            }

            @Override
            public void onAdLoadedFail(@NonNull AdError adError) {
                reportFailure(AdErrorCode.fromAdError(adError.code, adError.message), false);
            }
        });
        // true means only that the request was sent; the outcome comes later through the callback.
        return true;
    }

    /**
     * Same readiness rule as the native GroMore loader. It asks for a full-screen splash with
     * preloading on and a 3500 ms SDK timeout, and an SDK timeout is reported as
     * ADAPTER_LOAD_TIMEOUT.
     */
    private boolean loadGroMoreSplash(@NonNull Activity activity, @NonNull ItemBean item) {
        if (!GMMediationAdSdk.configLoadSuccess()) {
            return false;
        }
        GMAdSlotSplash splashSlot = new GMAdSlotSplash.Builder()
                .setImageAdSize(DimenUtils.getScreenWidth(AppProxy.getContext()), DimenUtils.getScreenHeight(AppProxy.getContext()))
                .setSplashPreLoad(true)
                .setTimeOut(3500)
                .setDownloadType(DownloadUtils.getDownloadType())
                .build();
        GMSplashAd splashAd = new GMSplashAd(activity, item.getId());
        splashAd.loadAd(splashSlot, new GMSplashAdLoadCallback() {
            @Override
            public void onSplashAdLoadSuccess() {
                currentAd = new GroMoreSplashAd(adSlot.getAdPositionTag(), item, splashAd);
                currentAd.addListener(callback);
                reportSuccess(currentAd, false);
            }

            @Override
            public void onSplashAdLoadFail(@NonNull AdError adError) {
                reportFailure(AdErrorCode.fromAdError(adError.code, adError.message), false);
            }

            @Override
            public void onAdLoadTimeout() {
                reportFailure(AdErrorCode.ADAPTER_LOAD_TIMEOUT, false);
            }
        });
        return true;
    }

    /**
     * Unlike loadKuaishouSplash, this method reports its own early failures instead of returning a
     * flag.
     */
    private void loadKuaishouNative(@NonNull ItemBean item) {
        KsScene scene;
        try {
            // Long.valueOf throws on an id that is not numeric; the catch reports it as
            // LOAD_EXCEPTION without the exception attached.
            scene = new KsScene
                    .Builder(Long.valueOf(item.getId()))
                    .build();
        } catch (Exception e) {
            reportFailure(AdErrorCode.LOAD_EXCEPTION, false);
            return;
        }
        scene.setAdNum(1);
        KsLoadManager adManager = KsAdSDK.getLoadManager();
        // A missing load manager is reported as not ready and also logged as an analytics event
        // with the item's layer and type id.
        if (adManager == null) {
            reportFailure(AdErrorCode.ADAPTER_NOT_READY, false);

            Map params = new HashMap<>();
            params.put(StringDecoder.decode(""), item.getLayer());
            params.put(StringDecoder.decode(""), item.getAdTypeId());
            com.kunyu.lib.app_proxy.analytics.Analytics.getInstance()
                    .record(StringDecoder.decode(""), params);

            return;
        }
        adManager.loadNativeAd(scene, new KsLoadManager.NativeAdListener() {
            @Override
            public void onError(int code, String msg) {
                reportFailure(AdErrorCode.fromKsError(code, msg), false);
            }

            @Override
            public void onNativeAdLoad(@Nullable List<KsNativeAd> list) {
                if (list == null || list.isEmpty()) {
                    reportFailure(AdErrorCode.LOAD_NO_AD, false);
                    return;
                }
                KsNativeAd nativeAd = list.get(0);
                currentAd = new KuaishouNativeAd(adSlot.getAdPositionTag(), item, nativeAd);
                currentAd.addListener(callback);
                reportSuccess(currentAd, false);
            }
        });
    }

    /**
     * Returns false when the id is not numeric or the load manager is missing; loadByAdType then
     * reports ADAPTER_NOT_READY. Otherwise it returns true once the request is sent.
     */
    private boolean loadKuaishouSplash(@NonNull ItemBean item) {
        KsScene scene;
        try {
            scene = new KsScene
                    .Builder(Long.valueOf(item.getId()))
                    .build();
        } catch (Exception e) {
            return false;
        }
        KsLoadManager ksLoadManager = KsAdSDK.getLoadManager();

        if (ksLoadManager == null) {
            return false;
        }
        // Errors append the item id to the SDK message. A null ad counts as LOAD_NO_AD. Success
        // wraps the ad and reports it.
        ksLoadManager.loadSplashScreenAd(scene, new KsLoadManager.SplashScreenAdListener() {
            @Override
            public void onRequestResult(int i) {
            }

            @Override
            public void onError(int code, String msg) {
                reportFailure(AdErrorCode.fromKsError(code, msg + " " + item.getId()), false);
            }

            @Override
            public void onSplashScreenAdLoad(@Nullable KsSplashScreenAd ksSplashScreenAd) {
                if (ksSplashScreenAd == null) {
                    reportFailure(AdErrorCode.LOAD_NO_AD, false);
                    return;
                }
                KsSplashScreenAd.SplashScreenAdInteractionListener listener = new KsSplashScreenAd.SplashScreenAdInteractionListener() {
                    @Override
                    public void onAdClicked() {
                        if (currentAd != null){
                            currentAd.notifyClicked();
                        }
                        Toast.makeText(AppProxy.getContext(), StringDecoder.decode(""), Toast.LENGTH_LONG).show();
                    }

                    // If a wrapper already exists, a show error is treated as a close; otherwise
                    // it is reported as a load failure.
                    @Override
                    public void onAdShowError(int code, String msg) {
                        if (currentAd != null){
                            currentAd.notifyClosedWhenResumed();
                        } else {
                            reportFailure(AdErrorCode.fromKsError(code, msg), false);
                        }
                    }

                    @Override
                    public void onAdShowStart() {
                        if (currentAd != null){
                            currentAd.notifyShown();
                        }
                    }

                    @Override
                    public void onSkippedAd() {
                        if (currentAd != null){
                            currentAd.notifyClosedWhenResumed();
                        }
                    }

                    @Override
                    public void onDownloadTipsDialogDismiss() {

                    }

                    @Override
                    public void onDownloadTipsDialogShow() {

                    }

                    @Override
                    public void onDownloadTipsDialogCancel() {

                    }

                    @Override
                    public void onAdShowEnd() {
                        if (currentAd != null){
                            currentAd.notifyClosedWhenResumed();
                        }
                    }

                };
                // The wrapper is created from the loaded screen ad alone; the listener built above
                // is not passed to this constructor.
                currentAd = new KsSplashAd(adSlot.getAdPositionTag(), item, ksSplashScreenAd);
                currentAd.addListener(callback);
                reportSuccess(currentAd, false);
            }
        });
        return true;
    }

    /**
     * Requests one unified native ad with video length bounds of 1 and 60. The first result must
     * pass the eCPM check before it is wrapped.
     */
    private void loadGdtNative(@NonNull Context context, @NonNull ItemBean item) {
        NativeUnifiedAD manager = new NativeUnifiedAD(context, item.getId(), new NativeADUnifiedListener() {

            @Override
            public void onADLoaded(List<NativeUnifiedADData> list) {
                if (list == null || list.isEmpty()) {
                    reportFailure(AdErrorCode.LOAD_NO_AD, false);
                    return;
                }
                NativeUnifiedADData gdtNativeAd = list.get(0);
                // Uses the ad's eCPM level string; a rejected ad is reported as LOAD_ECPM_FAILED,
                // the same as in the splash path.
                if (!AdUtils.isEcpmValid(item, gdtNativeAd.getECPMLevel())){
                    reportFailure(AdErrorCode.LOAD_ECPM_FAILED, false);
                    return;
                }

                currentAd = new SplashNativeAd(adSlot.getAdPositionTag(), item, gdtNativeAd);
                ((SplashNativeAd) currentAd).bindDownloadConfirm();
                currentAd.addListener(callback);
                reportSuccess(currentAd, false);
            }

            @Override
            public void onNoAD(com.qq.e.comm.util.AdError adError) {
                reportFailure(AdErrorCode.fromGdtError(adError.getErrorCode(), adError.getErrorMsg()), false);
            }
        });
        manager.setMinVideoDuration(1);
        manager.setMaxVideoDuration(60);
        // The argument asks for a single ad, which matches the use of list.get(0) in the callback.
        manager.loadData(1);
    }

    /**
     * Requires the SDK helper to be initialized. It builds the handler from the placement's bid
     * native properties plus four extra settings, and reports success with isFeed true.
     */
    private void loadMintegralNative(@NonNull Context context, @NonNull ItemBean item) {
        if (!MintegralInitHelper.isInitialized()) {
            reportFailure(AdErrorCode.ADAPTER_NOT_READY, false);
            return;
        }
        // The returned map is changed in place, and the handler is built from that changed map.
        Map<String, Object> properties = MBBidNativeHandler.getNativeProperties(item.getPmId(), item.getId());
        properties.put(StringDecoder.decode(""), 720);
        properties.put(StringDecoder.decode(""), 480);
        properties.put(StringDecoder.decode(""), 1);
        properties.put(StringDecoder.decode(""), true);
        MBNativeHandler handler = new MBNativeHandler(properties, AppProxy.getContext());
        handler.setAdListener(new NativeListener.NativeAdListener() {
            @Override
            public void onAdLoaded(List<Campaign> list, int i) {
                if (list == null || list.size() == 0) {
                    reportFailure(AdErrorCode.LOAD_NO_AD, false);
                    return;
                }
                Campaign campaign = list.get(0);
                currentAd = new MBNativeSplashAd(adSlot.getAdPositionTag(), item, handler, campaign);
                currentAd.addListener(callback);
                reportSuccess(currentAd, true);
            }

            @Override
            public void onAdLoadError(String s) {
                reportFailure(AdErrorCode.fromMbError(88888, s), false);
            }

            @Override
            public void onAdClick(Campaign campaign) {
                // Clicks go to handleClick, which only the native wrapper has, instead of
                // notifyClicked; the instanceof test also covers the null case.
                if (currentAd != null && currentAd instanceof MBNativeSplashAd) {
                    ((MBNativeSplashAd) currentAd).handleClick();
                }
            }

            @Override
            public void onAdFramesLoaded(List<Frame> list) {

            }

            @Override
            public void onLoggingImpression(int i) {
                if (currentAd != null){
                    currentAd.notifyShown();
                }
            }
        });
        handler.load();
    }

    /**
     * Requires the shared ads instance to be initialized. On load, the ads are read back from the
     * unified ad object, not from the callback argument.
     */
    private void loadSigmobNative(@NonNull Context context, @NonNull ItemBean item) {
        if (!WindAds.sharedAds().isInit()) {
            reportFailure(AdErrorCode.ADAPTER_NOT_READY, false);
            return;
        }
        WindNativeAdRequest request = new WindNativeAdRequest(item.getId(), null, 1, null);
        WindNativeUnifiedAd nativeUnifiedAd = new WindNativeUnifiedAd(context, request);
        nativeUnifiedAd.loadAd(new WindNativeUnifiedAd.NativeAdLoadListener() {
            @Override
            public void onError(WindAdError error, String s) {
                reportFailure(AdErrorCode.fromSigmobError(error.getErrorCode(), error.getMessage()), false);
            }

            @Override
            public void onFeedAdLoad(String s) {
                // Taken from the request object because the callback passes only a string.
                List<NativeADData> nativeFeedAdList = nativeUnifiedAd.getNativeADDataList();
                if (nativeFeedAdList == null || nativeFeedAdList.isEmpty()) {
                    reportFailure(AdErrorCode.LOAD_NO_AD, false);
                    return;
                }
                NativeADData nativeAd = nativeFeedAdList.get(0);
                currentAd = new SigmobNativeAd(adSlot.getAdPositionTag(), item, nativeAd);
                currentAd.addListener(callback);
                reportSuccess(currentAd, false);
            }
        });
    }

    /**
     * Passes true and a 3000 ms timeout to the manager, allows video caching off Wi-Fi, and
     * requests feed ads with download confirm policy 3.
     */
    private void loadBaiduFeed(@NonNull Context context, @NonNull ItemBean item) {
        // Both onNativeFail and onNoAd map their code and message to the same Baidu failure path.
        BaiduNativeManager manager = new BaiduNativeManager(context, item.getId(), true, 3000);
        manager.setCacheVideoOnlyWifi(false);
        manager.loadFeedAd(new RequestParameters.Builder().downloadAppConfirmPolicy(3).build(), new BaiduNativeManager.FeedAdListener() {
            @Override
            public void onNativeLoad(List<NativeResponse> list) {
                if (list == null || list.isEmpty()) {
                    reportFailure(AdErrorCode.LOAD_NO_AD, false);
                    return;
                }
                NativeResponse nativeResponse = list.get(0);
                currentAd = new BaiduNativeSplashAd(adSlot.getAdPositionTag(), item, nativeResponse);
                currentAd.addListener(callback);
                reportSuccess(currentAd, false);
            }

            @Override
            public void onNativeFail(int i, String s) {
                reportFailure(AdErrorCode.fromBaiduError(i, s), false);
            }

            @Override
            public void onNoAd(int i, String s) {
                reportFailure(AdErrorCode.fromBaiduError(i, s), false);
            }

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

    /**
     * Sets state 103, marks the ad loaded and tags its source, records result code 200, then hands
     * the ad to the controller.
     */
    private void reportSuccess(@NonNull SplashAd2 ad, boolean isFeed) {
        // Set before dispatching so that a timeout runnable that has not run yet sees a finished
        // state and does nothing.
        state = 103;
        ad.setLoaded(true);
        ad.setAdSource(this.sourceTag);
        recordResult(currentItem, 200, 88888, isTimeout);
        // hashCode identifies this loader to the controller, matching the id used by
        // dispatchTimeout and dispatchLoadFailed.
        this.callback.dispatchResult(this.hashCode(), ad, false, false, isTimeout);
    }

    /**
     * Sets state 104 first, then tracks, dispatches to the controller and records stats last. The
     * code and sub code both come from the AdErrorCode.
     */
    private void reportFailure(@NonNull AdErrorCode errorCode, boolean isFeed) {
        state = 104;
        // Reads currentItem, so this needs loadByAdType to have run; a failure before that would
        // throw here.
        AdLoadTracker.trackLoadFailed(currentItem.getId(), adSlot.getAdPositionTag(), currentItem.getAdTypeId(),layer,  currentItem.getCType(), adSlot.getChanceKey(), adSlot.getChanceValue(), errorCode.toString(), isTimeout);
        // The controller is told before recordResult runs, so stats for this failure are written
        // after the controller has seen it.
        this.callback.dispatchLoadFailed(this.hashCode(), errorCode, false, isTimeout);
        recordResult(currentItem, errorCode.getCode(), errorCode.getSubCode(),isTimeout);
    }

    /**
     * Load time is measured from loadStartTime. The ad type id is split into two parts, which the
     * two reports use in opposite order.
     */
    private void recordResult(@NonNull ItemBean item, int errorCode, int subErrorCode,boolean isTimeout) {
        String posId = adSlot.getAdPositionTag();
        String queueId = adSlot.getChanceValue();
        dl.util.Pair<String, String> pair = AdStatsReporter.splitAdTypeId(item.getAdTypeId());
        // The stats report gets the second part of the pair before the first, plus the measured
        // duration and the encoded item name.
        AdStatsReporter.report(posId, queueId,  sourceTag, String.valueOf(errorCode), String.valueOf(subErrorCode), SystemClock.elapsedRealtime() - loadStartTime, layer, item.getId(), pair.getSecond(), pair.getFirst(), isTimeout, AdStatsReporter.encodeName(item.getName()));

        // Uses the item parameter for the split type but currentItem as the last argument; both
        // are the same object on every path that loadByAdType reaches.
        AdReportHelper.reportResult(pair.getFirst(), pair.getSecond(), errorCode, subErrorCode,ParametersConfig.splashConfigs.get(posId),posId, currentItem);
    }
}
