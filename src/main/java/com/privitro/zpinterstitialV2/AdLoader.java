/*
 * Runs one ad request for a configured item at a given ad position and layer, across several ad
 * SDKs, and reports how it ends. startLoad checks the activity and starts the request clock, then
 * dispatchLoad turns the item's ad type id into a loader index, calls the matching SDK-specific
 * loader and posts a timeout check on the main looper. The loaders build the SDK request and, in
 * its callbacks, wrap the returned SDK object in an InterstitialAd wrapper held in currentAd and
 * hand it to onAdReady, or pass an AdErrorCode to onLoadFailed. Those two methods move state
 * between the values in the state field's comment, report through AdReporter, AdStatsReporter and
 * AdTracker, and notify the InterstitialAdLoader, which tells loaders apart by hashCode. After
 * loading, the same SDK callbacks forward exposure, click, reward, skip and dismiss events to
 * currentAd, which shares currentAd, currentItem, state and timedOut with the timeout runnable.
 */
package com.privitro.zpinterstitialV2;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.baidu.mobads.sdk.api.BaiduNativeManager;
import com.baidu.mobads.sdk.api.ExpressInterstitialAd;
import com.baidu.mobads.sdk.api.ExpressInterstitialListener;
import com.baidu.mobads.sdk.api.FullScreenVideoAd;
import com.baidu.mobads.sdk.api.NativeResponse;
import com.baidu.mobads.sdk.api.RequestParameters;
import com.baidu.mobads.sdk.api.RewardVideoAd;
import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.v2.GMMediationAdSdk;
import com.bytedance.msdk.api.v2.ad.fullvideo.GMFullVideoAd;
import com.bytedance.msdk.api.v2.ad.fullvideo.GMFullVideoAdLoadCallback;
import com.bytedance.msdk.api.v2.ad.interstitial.GMInterstitialAd;
import com.bytedance.msdk.api.v2.ad.interstitial.GMInterstitialAdLoadCallback;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAd;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAdLoadCallback;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMUnifiedNativeAd;
import com.bytedance.msdk.api.v2.ad.reward.GMRewardAd;
import com.bytedance.msdk.api.v2.ad.reward.GMRewardedAdLoadCallback;
import com.bytedance.msdk.api.v2.slot.GMAdSlotFullVideo;
import com.bytedance.msdk.api.v2.slot.GMAdSlotInterstitial;
import com.bytedance.msdk.api.v2.slot.GMAdSlotNative;
import com.bytedance.msdk.api.v2.slot.GMAdSlotRewardVideo;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.privitro.common.bean.ItemBean;
import com.privitro.common.config.ParametersConfig;
import com.privitro.new1.AdErrorCode;
import com.privitro.utils.AdStatsReporter;
import com.privitro.utils.AdUtils;
import com.privitro.utils.DimenUtils;
import com.privitro.utils.DownloadUtils;
import com.privitro.utils.ListUtils;
import com.vallelia.cleaner.StringDecoder;
import com.kunyu.lib.app_proxy.analytics.AnalyticsProxy;
import com.kunyu.lib.app_proxy.app.AppProxy;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsFullScreenVideoAd;
import com.kwad.sdk.api.KsInterstitialAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsNativeAd;
import com.kwad.sdk.api.KsRewardVideoAd;
import com.kwad.sdk.api.KsScene;
import com.mbridge.msdk.MBridgeConstans;
import com.mbridge.msdk.interstitialvideo.out.InterstitialVideoListener;
import com.mbridge.msdk.interstitialvideo.out.MBInterstitialVideoHandler;
import com.mbridge.msdk.out.Campaign;
import com.mbridge.msdk.out.Frame;
import com.mbridge.msdk.out.InterstitialListener;
import com.mbridge.msdk.out.MBBidNativeHandler;
import com.mbridge.msdk.out.MBInterstitialHandler;
import com.mbridge.msdk.out.MBNativeHandler;
import com.mbridge.msdk.out.MBRewardVideoHandler;
import com.mbridge.msdk.out.MBridgeIds;
import com.mbridge.msdk.out.NativeListener;
import com.mbridge.msdk.out.RewardInfo;
import com.mbridge.msdk.out.RewardVideoListener;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.ads.nativ.NativeADUnifiedListener;
import com.qq.e.ads.nativ.NativeUnifiedAD;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.sigmob.windad.WindAdError;
import com.sigmob.windad.WindAds;
import com.sigmob.windad.natives.NativeADData;
import com.sigmob.windad.natives.WindNativeAdRequest;
import com.sigmob.windad.natives.WindNativeUnifiedAd;
import com.sigmob.windad.rewardedVideo.WindRewardAdRequest;
import com.sigmob.windad.rewardedVideo.WindRewardInfo;
import com.sigmob.windad.rewardedVideo.WindRewardedVideoAd;
import com.sigmob.windad.rewardedVideo.WindRewardedVideoAdListener;

import dl.mtg.MtgSdkHelper;
import dl.mtgreward.RewardHandlerPool;
import dl.util.Pair;
import dl.report.AdReporter;
import dl.tracker.AdTracker;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Advertisement loading and dispatching implementation.
 */
class AdLoader {
    /**
     * Receives handleAdLoaded, dispatchLoadFailed and dispatchTimeout, each tagged with this
     * loader's hashCode so one receiver can drive several loaders; it is also added as a listener
     * on the ad wrappers built here, so later show events reach it through the wrapper.
     */
    private final InterstitialAdLoader listener;
    /**
     * Stamped onto the finished ad through setLoadScene in onAdReady and sent with every load
     * result in reportLoadResult.
     */
    private final String sceneKey;
    /**
     * Set from elapsedRealtime at the top of startLoad; reportLoadResult subtracts it to get the
     * request duration, so startLoad must run before any result is reported, because this boxed
     * value is null until then.
     */
    private Long requestStartTime;
    /**
     * Set at the start of dispatchLoad to the item being loaded; onLoadFailed, onAdReady and
     * loadTtFeed read this field rather than a parameter, so they depend on dispatchLoad having
     * run first.
     */
    ItemBean currentItem;

    /**
     * Load state: 101 idle, 102 loading, 103 loaded, 104 failed.
     */
    int state = 101;

    /**
     * Gives the position tag passed to each wrapper and the chance key and value sent with request
     * and failure reports; reportLoadResult still copes with it being null.
     */
    private InterstitialAdMarker adPosition;
    /**
     * Layer sent in failure and result reports; the request report in dispatchLoad sends
     * item.getLayer() instead.
     */
    private int layer;
    /**
     * Wrapper for the ad of the current request; SDK callbacks read it after loading to forward
     * events, which is why most of them check it for null. Some loaders assign it before sending
     * the request so that their success callback can use it, while others assign it only when the
     * ad arrives.
     */
    private InterstitialAdBase currentAd;
    /**
     * Delay in milliseconds before the timeout runnable checks the state; read only inside
     * dispatchLoad, and zero or a negative value stops the runnable from being posted at all.
     */
    private long timeoutMillis = 1500;
    /**
     * Bound to the main looper, so the timeout runnable runs on the main thread whatever thread
     * startLoad was called from.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Set only by the timeout runnable; a result that arrives later is still delivered, and this
     * flag goes along with it to the listener and the reports so late results can be told apart.
     */
    boolean timedOut;
    /**
     * Uptime recorded when a TT full-screen or TT express ad arrives.
     */
    private long loadFinishTime;
    /**
     * Held in a field because the load listener refers to the ad object; a local variable could
     * not be named inside the anonymous listener passed in its own initializer.
     */
    private ExpressInterstitialAd expressInterstitialAd;

    /**
     * Field for the same reason as the express ad: the listener created in the constructor call
     * checks and wraps this object in onAdLoaded.
     */
    private RewardVideoAd rewardVideoAd;
    /**
     * Field so the full-screen listener, built in the same expression that creates the ad, can
     * wrap the ad once it has loaded.
     */
    private FullScreenVideoAd fullScreenVideoAd;
    /**
     * Constructor.
     *
     * @param loader The dispatching callback.
     */
    AdLoader(@NonNull InterstitialAdLoader loader, @NonNull InterstitialAdMarker adPosition, int layer, String sceneKey) {
        // Only stores the collaborators; no request is made here, and state stays 101 until
        // startLoad runs.
        this.sceneKey = sceneKey;
        this.listener = loader;
        this.adPosition = adPosition;
        this.layer = layer;
    }

    /**
     * Returns false without calling onLoadFailed when the GM mediation config has not loaded, so
     * dispatchLoad sets state 104 and startLoad reports the failure; true only means the request
     * was sent, with the outcome arriving later in a callback.
     */
    private boolean loadGmFullVideo(@NonNull Activity activity, @NonNull ItemBean item) {
        if (!GMMediationAdSdk.configLoadSuccess()) return false;
        GMFullVideoAd fullVideoAd = new GMFullVideoAd(activity, item.getId());
        // Slot built with download options and download type from DownloadUtils, a user id from
        // StringDecoder and a fixed orientation value of 1.
        GMAdSlotFullVideo adSlot = new GMAdSlotFullVideo.Builder()
                .setGMAdSlotGDTOption(DownloadUtils.getGdtOption())
                .setUserID(StringDecoder.decode(""))
                .setDownloadType(DownloadUtils.getDownloadType())
                .setOrientation(1)
                .build();
        fullVideoAd.loadAd(adSlot, new GMFullVideoAdLoadCallback() {
            @Override
            public void onFullVideoLoadFail(AdError loadAdError) {
                // Error code and message from the GM callback are mapped through the same
                // fromTtError used by the TT loaders.
                onLoadFailed(AdErrorCode.fromTtError(loadAdError.code, loadAdError.message), false);
            }

            // Caching is ignored; this loader reports readiness as soon as the load callback
            // arrives, unlike the GM reward loader, which waits for the cache.
            @Override
            public void onFullVideoCached() {

            }

            @Override
            public void onFullVideoAdLoad() {
                // The wrapper is marked loaded and given the dispatcher listener before onAdReady,
                // which marks it loaded again and reports success.
                currentAd = new GmFullVideoAdWrapper(adPosition.getAdPositionTag(), item, fullVideoAd);
                currentAd.setLoaded(true);
                currentAd.addListener(listener);
                onAdReady(currentAd, false);
            }
        });
        return true;
    }

    /**
     * Thin delegate used by dispatch indices 32 and 33, so those ad types behave like index 31.
     */
    private boolean loadFullVideo(@NonNull Activity activity, @NonNull ItemBean item) {
        return loadGmFullVideo(activity, item);
    }

    private boolean loadGmRewardVideo(@NonNull Activity activity, @NonNull ItemBean item) {
        // Same config check as the full-video loader: false here means nothing was requested and
        // dispatchLoad marks the load failed.
        if (!GMMediationAdSdk.configLoadSuccess()) return false;
        // With no activity an analytics event carrying the item's layer and ad type id is
        // recorded, and false is returned so the caller treats the request as never started.
        if (activity == null) {
            HashMap<String, Object> map = new HashMap<String, Object>();
            map.put(StringDecoder.decode(""), item.getLayer());
            map.put(StringDecoder.decode(""), item.getAdTypeId());
            AnalyticsProxy.getInstance().record(StringDecoder.decode(""), map);
            return false;
        }
        // Unmuted slot, with download options from DownloadUtils, a decoded user id and the fixed
        // orientation value 1.
        GMAdSlotRewardVideo adSlot = new GMAdSlotRewardVideo.Builder()
                .setMuted(false)
                .setGMAdSlotGDTOption(DownloadUtils.getGdtOption())
                .setUserID(StringDecoder.decode(""))
                .setOrientation(1)
                .setDownloadType(DownloadUtils.getDownloadType())
                .build();
        GMRewardAd rewardAd = new GMRewardAd(activity, item.getId());
        rewardAd.loadAd(adSlot, new GMRewardedAdLoadCallback() {
            @Override
            public void onRewardVideoLoadFail(AdError loadAdError) {
                // Load errors from the GM reward callback go through fromTtError like the other GM
                // loaders.
                onLoadFailed(AdErrorCode.fromTtError(loadAdError.code, loadAdError.message), false);
            }

            @Override
            public void onRewardVideoAdLoad() {
                // Only builds and wires the wrapper; readiness is not reported yet, because this
                // loader waits for the video to be cached.
                currentAd = new GmRewardAdWrapper(adPosition.getAdPositionTag(), item, rewardAd);
                currentAd.setLoaded(true);
                currentAd.addListener(listener);

            }

            @Override
            public void onRewardVideoCached() {
                // Readiness is reported from the cache callback, and only if the load callback has
                // already built the wrapper; a cache event with no wrapper is dropped.
                if (currentAd != null) {
                    onAdReady(currentAd, false);
                }
            }
        });
        return true;
    }

    private void loadQqInterstitial(@NonNull Activity activity, @NonNull final ItemBean item) {
        // The listener reads currentAd, which is set to this ad's wrapper just before loadAD is
        // called, so the wrapper exists when onADReceive runs.
        UnifiedInterstitialAD interstitialAD = new UnifiedInterstitialAD(activity, item.getId(), new UnifiedInterstitialADListener() {
            @Override
            public void onADReceive() {
                // The wrapper's eCPM level is checked against the item by AdUtils.isEcpmValid; a
                // price below the item's bound ends the load as PRICE_FILTERED and the ad is never
                // marked loaded.
                if (!AdUtils.isEcpmValid(item, ((QqInterstitialAdWrapper) currentAd).getEcpmLevel())) {
                    onLoadFailed(AdErrorCode.PRICE_FILTERED, false);
                    return;
                }
                currentAd.setLoaded(true);
                // Download confirmation is set up only when the wrapper is the QQ interstitial
                // type, before success is reported.
                if (currentAd instanceof QqInterstitialAdWrapper)
                    ((QqInterstitialAdWrapper) currentAd).setDownloadConfirm();
                onAdReady(currentAd, false);
            }

            @Override
            public void onVideoCached() {

            }

            @Override
            public void onNoAD(com.qq.e.comm.util.AdError adError) {
                // SDK no-ad errors are turned into an AdErrorCode with fromGdtError, keeping the
                // SDK's code and message.
                onLoadFailed(AdErrorCode.fromGdtError(adError.getErrorCode(), adError.getErrorMsg()), false);
            }

            @Override
            public void onADOpened() {

            }

            @Override
            public void onADExposure() {
                // From here on, callbacks fire while the ad is shown and are only forwarded to the
                // wrapper, which passes them on to its listeners.
                if (currentAd != null)
                    currentAd.notifyExposed();
            }

            @Override
            public void onADClicked() {
                if (currentAd != null)
                    currentAd.notifyClicked();
            }

            @Override
            public void onADLeftApplication() {

            }

            @Override
            public void onADClosed() {
                if (currentAd != null)
                    currentAd.notifyDismissed();
            }

            @Override
            public void onRenderSuccess() {

            }

            @Override
            public void onRenderFail() {

            }
        });
        // Video plays unmuted both in the ad and on the detail page, with a fixed autoplay policy
        // of 1; the duration bounds are set to 5 and 60 before loading.
        interstitialAD.setVideoOption(new VideoOption.Builder()
                .setAutoPlayMuted(false)
                .setDetailPageMuted(false)
                .setAutoPlayPolicy(1)
                .build());
        interstitialAD.setMinVideoDuration(5);
        interstitialAD.setMaxVideoDuration(60);
        // The wrapper and its listener must be in place before loadAD, because onADReceive reads
        // currentAd without building it.
        this.currentAd = new QqInterstitialAdWrapper(adPosition.getAdPositionTag(), item, interstitialAD, activity);
        this.currentAd.addListener(this.listener);
        interstitialAD.loadAD();
    }

    /**
     * 加载腾讯激励视频
     *
     * @param item 广告配置项
     */
    private void loadQqRewardVideo(final ItemBean item) {
        // Built with the application context rather than the activity; the wrapper for this ad is
        // assigned right after construction, before loadAD.
        RewardVideoAD rewardVideoAD = new RewardVideoAD(AppProxy.getContext(), item.getId(), new RewardVideoADListener() {
            @Override
            public void onADLoad() {
                // Marks the wrapper loaded and attaches the dispatcher listener only when the ad
                // arrives, then reports readiness through onAdReady.
                currentAd.setLoaded(true);
                currentAd.addListener(listener);
                if (currentAd instanceof QqRewardVideoAdWrapper) {
                    ((QqRewardVideoAdWrapper) currentAd).isVideoComplete();
                }
                onAdReady(currentAd, false);
            }

            @Override
            public void onVideoCached() {
            }

            @Override
            public void onADShow() {

            }

            @Override
            public void onADExpose() {
                // Exposure, reward, click and close are forwarded to the wrapper only when one
                // exists.
                if (currentAd != null)
                    currentAd.notifyExposed();
            }

            @Override
            public void onReward(Map<String, Object> map) {

                // Any reward callback counts as a reward; the map's contents are not inspected.
                if (currentAd != null)
                    currentAd.notifyRewarded();
            }

            @Override
            public void onADClick() {
                if (currentAd != null)
                    currentAd.notifyClicked();
            }

            @Override
            public void onVideoComplete() {

            }

            @Override
            public void onADClose() {
                if (currentAd != null)
                    currentAd.notifyDismissed();
            }

            @Override
            public void onError(com.qq.e.comm.util.AdError adError) {
                // Every error the SDK reports through this listener is handled as a load failure.
                onLoadFailed(AdErrorCode.fromGdtError(adError.getErrorCode(), adError.getErrorMsg()), false);
            }
        }, true);
        // Assigned before loadAD so that onADLoad finds the wrapper already in currentAd.
        this.currentAd = new QqRewardVideoAdWrapper(adPosition.getAdPositionTag(), item, rewardVideoAD);
        rewardVideoAD.loadAD();
    }

    /**
     * Sets currentItem, reports the request, maps the ad type id to a loader index and calls that
     * loader. It then posts the timeout check if a request started and sets state, returning true
     * only when a request was started.
     */
    private boolean dispatchLoad(Activity activity, @NonNull ItemBean item) {
        String adTypeId = item.getAdTypeId();
        currentItem = item;
        // Request report; it sends the item's own layer rather than the layer field used by the
        // result reports.
        AdReporter.reportRequest(item.getId(), adPosition.getAdPositionTag(), adTypeId, item.getLayer(), item.getCType(), adPosition.getChanceKey(), adPosition.getChanceValue());
        boolean loadStarted = false;
        // Resolve the ad type id to a loader index.
        int index;
        // This labeled block is a string switch spelled out: the outer switch picks a case by the
        // id's hashCode, and each case confirms the match with equals, because different strings
        // can share a hash. A confirmed match sets index and leaves the block through break
        // resolve.
        resolve:
        {
            // Example: an id whose hashCode is 110678851 and whose equals check passes gets index
            // 0, which calls loadTtInteractionExpress; an id with the same hash that fails equals
            // takes the plain break and ends with index -1.
            switch (adTypeId.hashCode()) {
                case -2041771492:
                    if (adTypeId.equals(StringDecoder.decode(""))) {
                        index = 5;
                        break resolve;
                    }
                    // A plain break only leaves the switch, so control reaches the index = -1 line
                    // below and the id counts as unknown.
                    break;
                case -1693300235:
                    if (adTypeId.equals(StringDecoder.decode(""))) {
                        index = 1;
                        break resolve;
                    }
                    break;
                case -1693240653:
                    if (adTypeId.equals(StringDecoder.decode(""))) {
                        index = 2;
                        break resolve;
                    }
                    break;
                case -1064098269:
                    if (adTypeId.equals(StringDecoder.decode(""))) {
                        index = 16;
                        break resolve;
                    }
                    break;
                case -1064098260:
                    if (adTypeId.equals(StringDecoder.decode(""))) {
                        index = 13;
                        break resolve;
                    }
                    break;
                case -1064098121:
                    if (adTypeId.equals(StringDecoder.decode(""))) {
                        index = 29;
                        break resolve;
                    }
                    break;
                case -902481946:
                    if (adTypeId.equals(StringDecoder.decode(""))) {
                        index = 28;
                        break resolve;
                    }
                    break;
                case -902481805:
                    if (adTypeId.equals(StringDecoder.decode(""))) {
                        index = 22;
                        break resolve;
                    }
                    break;
                case -863515466:
                    if (adTypeId.equals(StringDecoder.decode(""))) {
                        index = 34;
                        break resolve;
                    }
                    break;
                case -863515457:
                    if (adTypeId.equals(StringDecoder.decode(""))) {
                        index = 31;
                        break resolve;
                    }
                    break;
                case -863515318:
                    if (adTypeId.equals(StringDecoder.decode(""))) {
                        index = 27;
                        break resolve;
                    }
                    break;
                case -863515177:
                    if (adTypeId.equals(StringDecoder.decode(""))) {
                        index = 26;
                        break resolve;
                    }
                    break;
                case -860228780:
                    if (adTypeId.equals(StringDecoder.decode(""))) {
                        index = 9;
                        break resolve;
                    }
                    break;
                case -860219822:
                    if (adTypeId.equals(StringDecoder.decode(""))) {
                        index = 20;
                        break resolve;
                    }
                    break;
                case -689746432:
                    if (adTypeId.equals(StringDecoder.decode(""))) {
                        index = 10;
                        break resolve;
                    }
                    break;
                case 92694657:
                    if (adTypeId.equals(StringDecoder.decode(""))) {
                        index = 11;
                        break resolve;
                    }
                    break;
                case 93578817:
                    if (adTypeId.equals(StringDecoder.decode(""))) {
                        index = 17;
                        break resolve;
                    }
                    break;
                case 93578826:
                    if (adTypeId.equals(StringDecoder.decode(""))) {
                        index = 14;
                        break resolve;
                    }
                    break;
                case 93578965:
                    if (adTypeId.equals(StringDecoder.decode(""))) {
                        index = 30;
                        break resolve;
                    }
                    break;
                case 93579106:
                    if (adTypeId.equals(StringDecoder.decode(""))) {
                        index = 25;
                        break resolve;
                    }
                    break;
                case 102337371:
                    if (adTypeId.equals(StringDecoder.decode(""))) {
                        index = 15;
                        break resolve;
                    }
                    break;
                case 102337380:
                    if (adTypeId.equals(StringDecoder.decode(""))) {
                        index = 12;
                        break resolve;
                    }
                    break;
                case 102337660:
                    if (adTypeId.equals(StringDecoder.decode(""))) {
                        index = 21;
                        break resolve;
                    }
                    break;
                case 110678851:
                    if (adTypeId.equals(StringDecoder.decode(""))) {
                        index = 0;
                        break resolve;
                    }
                    break;
                case 110678860:
                    if (adTypeId.equals(StringDecoder.decode(""))) {
                        index = 4;
                        break resolve;
                    }
                    break;
                case 110678999:
                    if (adTypeId.equals(StringDecoder.decode(""))) {
                        index = 3;
                        break resolve;
                    }
                    break;
                case 110679140:
                    if (adTypeId.equals(StringDecoder.decode(""))) {
                        index = 18;
                        break resolve;
                    }
                    break;
                case 110798015:
                    if (adTypeId.equals(StringDecoder.decode(""))) {
                        index = 8;
                        break resolve;
                    }
                    break;
                case 110798024:
                    if (adTypeId.equals(StringDecoder.decode(""))) {
                        index = 7;
                        break resolve;
                    }
                    break;
                case 110798304:
                    if (adTypeId.equals(StringDecoder.decode(""))) {
                        index = 19;
                        break resolve;
                    }
                    break;
                case 1129590757:
                    if (adTypeId.equals(StringDecoder.decode(""))) {
                        index = 6;
                        break resolve;
                    }
                    break;
                case 1372701037:
                    if (adTypeId.equals(StringDecoder.decode(""))) {
                        index = 23;
                        break resolve;
                    }
                    break;
                case 1372701038:
                    if (adTypeId.equals(StringDecoder.decode(""))) {
                        index = 24;
                        break resolve;
                    }
                    break;
                case 1966166504:
                    if (adTypeId.equals(StringDecoder.decode(""))) {
                        index = 32;
                        break resolve;
                    }
                    break;
                case 1966226086:
                    if (adTypeId.equals(StringDecoder.decode(""))) {
                        index = 33;
                        break resolve;
                    }
                    break;
                default:
                    break;
            }
            // Reached only when no case both matched the hash and passed equals; -1 falls to the
            // default branch of the next switch.
            index = -1;
        }
        // Maps each index to one loader. Several indices share a loader: 1 and 2, 5 and 6, 8 and
        // 9, 10 and 11, 19 and 20, 23 and 24, and 32 and 33. Loaders returning void count as
        // started as soon as they return.
        switch (index) {
            case 0:
                loadTtInteractionExpress(activity, item);
                loadStarted = true;
                break;
            case 1:
            case 2:
                // Indices 1 and 2 both end up in the TT full-screen loader through
                // loadFullScreenFallback.
                loadFullScreenFallback(item);
                loadStarted = true;
                break;
            case 3:
                loadTtFeed(activity, item);
                loadStarted = true;
                break;
            case 4:
                loadTtFullScreen(item);
                loadStarted = true;
                break;
            case 5:
            case 6:
                loadQqNative(item);
                loadStarted = true;
                break;
            case 7:
                loadQqFullScreen(activity, item);
                loadStarted = true;
                break;
            case 8:
            case 9:
                loadQqInterstitial(activity, item);
                loadStarted = true;
                break;
            case 10:
            case 11:
                loadKsNative(item);
                loadStarted = true;
                break;
            case 12:
                loadKsFullScreen(item);
                loadStarted = true;
                break;
            case 13:
                loadMintegralInterstitialVideo(item);
                loadStarted = true;
                break;
            case 14:
                loadBaiduFullScreen(activity, item);
                loadStarted = true;
                break;
            case 15:
                loadKsInterstitial(activity, item);
                loadStarted = true;
                break;
            case 16:
                loadMintegralInterstitial(item);
                loadStarted = true;
                break;
            case 17:
                loadBaiduExpressInterstitial(item);
                loadStarted = true;
                break;
            case 18:
                loadTtReward(item);
                loadStarted = true;
                break;
            case 19:
            case 20:
                loadQqRewardVideo(item);
                loadStarted = true;
                break;
            case 21:
                loadKsReward(item);
                loadStarted = true;
                break;
            case 22:
                // The boolean loaders decide loadStarted themselves, so an SDK that is not ready
                // gives false here. The void loaders report their own early failures through
                // onLoadFailed and still leave loadStarted true.
                loadStarted = loadSigmobReward(activity, item);
                break;
            case 23:
            case 24:
                loadMintegralReward(activity, item);
                loadStarted = true;
                break;
            case 25:
                loadBaiduRewardVideo(activity, item);
                loadStarted = true;
                break;
            case 26:
                loadStarted = loadGmRewardVideo(activity, item);
                break;
            case 27:
                loadStarted = loadGmNative(activity, item);
                break;
            case 28:
                loadStarted = loadSigmobNative(activity, item);
                break;
            case 29:
                loadMintegralNative(activity, item);
                loadStarted = true;
                break;
            case 30:
                loadBaiduFeed(activity, item);
                loadStarted = true;
                break;
            case 31:
                loadStarted = loadGmFullVideo(activity, item);
                break;
            case 32:
            case 33:
                loadStarted = loadFullVideo(activity, item);
                break;
            case 34:
                loadStarted = loadGmInterstitial(activity, item);
                break;
            // An unknown id gives index -1, so nothing is requested, no timeout is posted and
            // state becomes 104.
            default:
                break;
        }

        // The timeout is posted only for a started request with a positive delay; with
        // timeoutMillis 0 a slow SDK is simply waited for.
        if (loadStarted && timeoutMillis > 0) {
            long uptimeMillis = SystemClock.uptimeMillis();

            // postAtTime uses the uptime clock, so the target is uptime now plus the delay; with
            // the default 1500 and uptime 10000, the check runs at 11500.
            mainHandler.postAtTime(new Runnable() {
                @Override
                public void run() {
                    // If onAdReady or onLoadFailed ran first, state is 103 or 104 and the runnable
                    // does nothing; the post is never removed, so this check is what keeps it
                    // harmless.
                    if (state == 102) {
                        AdLoader.this.timedOut = true;
                        // The load is not cancelled: the dispatcher is told of the timeout, and
                        // any later result from the SDK still arrives with timedOut set to true.
                        AdLoader.this.listener.dispatchTimeout(AdLoader.this.hashCode(), false);
                    }
                }
            }, uptimeMillis + timeoutMillis);
        }
        // Set after the loader returns and after the timeout post; the runnable reads it later on
        // the main thread to see whether the load is still pending.
        state = loadStarted ? 102 : 104;

        return loadStarted;
    }

    private boolean loadSigmobReward(Activity activity, ItemBean item) {
        // Request built with the item id and null for its two other arguments.
        WindRewardedVideoAd rewardedVideoAd = new WindRewardedVideoAd(activity,
                new WindRewardAdRequest(item.getId(), null, null));
        rewardedVideoAd.setWindRewardedVideoAdListener(new WindRewardedVideoAdListener() {
            @Override
            public void onVideoAdLoadSuccess(String placementId) {
                // Builds the wrapper only on a successful load; onAdReady marks it loaded.
                AdLoader.this.currentAd = new SigmobRewardAdWrapper(AdLoader.this.adPosition.getAdPositionTag(), item, rewardedVideoAd);
                AdLoader.this.currentAd.addListener(AdLoader.this.listener);
                onAdReady(AdLoader.this.currentAd, false);
            }

            @Override
            public void onVideoAdPreLoadSuccess(String placementId) {

            }

            @Override
            public void onVideoAdPreLoadFail(String placementId) {
                // A preload failure ends the load as NO_AD, since this callback gives no error
                // details.
                onLoadFailed(AdErrorCode.NO_AD, false);
            }

            @Override
            public void onVideoAdLoadError(WindAdError error, String placementId) {
                // Load errors keep the SDK's code and message through fromSigmobError.
                onLoadFailed(AdErrorCode.fromSigmobError(error.getErrorCode(), error.getMessage()), false);

            }

            @Override
            public void onVideoAdPlayStart(String placementId) {
                if (AdLoader.this.currentAd != null)
                    AdLoader.this.currentAd.notifyExposed();
            }

            @Override
            public void onVideoAdPlayError(WindAdError error, String placementId) {
                // A play error after loading closes the shown ad as dismissed; with no wrapper yet
                // it is reported as a PLAY_ERROR load failure.
                if (AdLoader.this.currentAd != null) {
                    AdLoader.this.currentAd.notifyDismissed();
                } else {
                    onLoadFailed(AdErrorCode.PLAY_ERROR, false);
                }
            }

            @Override
            public void onVideoAdPlayEnd(String placementId) {

            }

            @Override
            public void onVideoAdClosed(WindRewardInfo info, String placementId) {
                // Reward is forwarded only when the close info says the video completed, and
                // before the dismissal, so listeners see the reward first.
                if (info.isComplete()) {
                    if (AdLoader.this.currentAd != null)
                        AdLoader.this.currentAd.notifyRewarded();

                }
                if (AdLoader.this.currentAd != null) {
                    AdLoader.this.currentAd.notifyDismissed();
                }
            }

            @Override
            public void onVideoAdClicked(String placementId) {
                if (AdLoader.this.currentAd != null) {
                    AdLoader.this.currentAd.notifyClicked();
                }
            }
        });
        // The SDK's own return value from loadAd decides whether dispatchLoad counts the request
        // as started.
        return rewardedVideoAd.loadAd();
    }

    private void loadBaiduRewardVideo(Activity activity, ItemBean item) {
        // Assigned to the field so the listener's onAdLoaded can test and wrap the same object;
        // the false argument is passed to the SDK constructor as given.
        rewardVideoAd = new RewardVideoAd(activity, item.getId(), new RewardVideoAd.RewardVideoAdListener() {
            @Override
            public void onAdShow() {
                if (AdLoader.this.currentAd != null)
                    AdLoader.this.currentAd.notifyExposed();

            }

            @Override
            public void onAdClick() {
                if (AdLoader.this.currentAd != null) {
                    AdLoader.this.currentAd.notifyClicked();
                }
            }

            @Override
            public void playCompletion() {

            }

            @Override
            public void onAdClose(float v) {
                if (AdLoader.this.currentAd != null) {
                    AdLoader.this.currentAd.notifyDismissed();
                }
            }

            @Override
            public void onVideoDownloadSuccess() {

            }

            @Override
            public void onVideoDownloadFailed() {

            }

            @Override
            public void onRewardVerify(boolean b) {
                if (AdLoader.this.currentAd != null)
                    AdLoader.this.currentAd.notifyRewarded();
            }

            @Override
            public void onAdFailed(String s) {
                // This callback gives only a message, so it is passed with the fixed code 88888 to
                // fromBaiduError.
                onLoadFailed(AdErrorCode.fromBaiduError(88888, s), false);
            }

            @Override
            public void onAdLoaded() {
                // Success is reported only if the field still holds the ad object.
                if (rewardVideoAd != null) {
                    AdLoader.this.currentAd = new BaiduRewardVideoAdWrapper(AdLoader.this.adPosition.getAdPositionTag(), item, rewardVideoAd);
                    AdLoader.this.currentAd.addListener(listener);
                    onAdReady(AdLoader.this.currentAd, false);
                }
            }

            @Override
            public void onAdSkip(float v) {
                // Skips are forwarded as a separate event from dismissal, which the close callback
                // sends.
                if (AdLoader.this.currentAd != null)
                    AdLoader.this.currentAd.notifyVideoSkipped();
            }
        }, false);
        // Download confirmation policy, user id and extra info are all set before load, since load
        // starts the request.
        rewardVideoAd.setDownloadAppConfirmPolicy(3);
        rewardVideoAd.setUserId(StringDecoder.decode(""));
        rewardVideoAd.setExtraInfo(StringDecoder.decode(""));
        rewardVideoAd.load();
    }

    /**
     * Load the template advertise data.
     *
     * @param item The data item.
     */
    private void loadMintegralNative(@NonNull Context context, @NonNull final ItemBean item) {
        // When the Mintegral SDK is not initialized the load fails at once with SDK_NOT_INIT;
        // dispatchLoad still counts this loader as started.
        if (!MtgSdkHelper.isInitialized()) {
            onLoadFailed(AdErrorCode.SDK_NOT_INIT, false);
            return;
        }
        // Starts from the SDK's native properties for the pm id and id, then adds four entries
        // with the fixed values 720, 480, 1 and true under keys from StringDecoder.
        Map<String, Object> props = MBBidNativeHandler.getNativeProperties(item.getPmId(), item.getId());
        props.put(StringDecoder.decode(""), 720);
        props.put(StringDecoder.decode(""), 480);
        props.put(StringDecoder.decode(""), 1);
        props.put(StringDecoder.decode(""), true);
        // The handler is built with the application context; the listener has to be set before
        // load is called.
        final MBNativeHandler nativeHandler = new MBNativeHandler(props, AppProxy.getContext());
        nativeHandler.setAdListener(new NativeListener.NativeAdListener() {

            @Override
            public void onAdLoaded(List<Campaign> list, int i) {
                // A null or empty campaign list ends the load as NO_AD; otherwise only the first
                // campaign is wrapped.
                if (list == null || list.size() == 0) {
                    onLoadFailed(AdErrorCode.NO_AD, false);
                } else {
                    Campaign campaign = list.get(0);

                    currentAd = new MintegralNativeAdWrapper(adPosition.getAdPositionTag(), item, nativeHandler, campaign);
                    currentAd.addListener(listener);
                    onAdReady(currentAd, true);
                }
            }

            @Override
            public void onAdFramesLoaded(List<Frame> list) {
            }

            @Override
            public void onAdLoadError(String errorMsg) {
                // Load error messages are passed with the fixed code 88888 to fromMbError.
                onLoadFailed(AdErrorCode.fromMbError(88888, errorMsg), false);
            }

            @Override
            public void onLoggingImpression(int i) {
                if (currentAd != null)
                    currentAd.notifyExposed();

            }

            @Override
            public void onAdClick(com.mbridge.msdk.out.Campaign campaign) {
                // Clicks go to the wrapper's handleClick rather than notifyClicked; the instanceof
                // test also rules out a null wrapper.
                if (currentAd != null && currentAd instanceof MintegralNativeAdWrapper) {
                    ((MintegralNativeAdWrapper) currentAd).handleClick();
                }
            }
        });
        nativeHandler.load();
    }

    private boolean loadSigmobNative(@NonNull Context context, @NonNull ItemBean item) {
        // When the Sigmob SDK is not initialized, SDK_NOT_INIT is reported here and false is
        // returned, after which dispatchLoad marks state 104 and startLoad sends its own failure
        // report.
        if (!WindAds.sharedAds().isInit()) {
            onLoadFailed(AdErrorCode.SDK_NOT_INIT, false);
            return false;
        }
        // Request for one native ad with the item id; the other arguments are null.
        WindNativeUnifiedAd windNativeUnifiedAd = new WindNativeUnifiedAd(context, new WindNativeAdRequest(item.getId(), null, 1, null));
        windNativeUnifiedAd.loadAd(new WindNativeUnifiedAd.NativeAdLoadListener() {
            @Override
            public void onFeedAdLoad(String placementId) {
                // Ads are read back from the ad object, not from the callback; a null or empty
                // list gives NO_AD, and otherwise the first ad is used.
                List<NativeADData> adData = windNativeUnifiedAd.getNativeADDataList();
                if (adData == null || adData.isEmpty()) {
                    AdLoader.this.onLoadFailed(AdErrorCode.NO_AD, false);
                } else {
                    NativeADData data = adData.get(0);
                    AdLoader.this.currentAd = new SigmobNativeAdWrapper(AdLoader.this.adPosition.getAdPositionTag(), item, data);
                    AdLoader.this.currentAd.addListener(AdLoader.this.listener);
                    AdLoader.this.onAdReady(AdLoader.this.currentAd, false);
                }
            }

            @Override
            public void onError(WindAdError error, String placementId) {
                AdLoader.this.onLoadFailed(AdErrorCode.fromSigmobError(error.getErrorCode(), error.getMessage()), false);
            }
        });

        return true;
    }

    private boolean loadGmNative(@NonNull Context context, @NonNull ItemBean item) {
        // False without a request when the GM config has not loaded, as in the other GM loaders.
        if (!GMMediationAdSdk.configLoadSuccess()) return false;
        // Slot for one ad of style 2, with image width from DimenUtils.getAdWidthDp(0) and height
        // 320, and download settings from DownloadUtils.
        GMAdSlotNative slotNative = new GMAdSlotNative.Builder()
                .setGMAdSlotGDTOption(DownloadUtils.getGdtOption())
                .setAdStyleType(2)
                .setImageAdSize(DimenUtils.getAdWidthDp(0), 320)
                .setAdCount(1)
                .setDownloadType(DownloadUtils.getDownloadType())
                .build();
        GMUnifiedNativeAd unifiedNativeAd = new GMUnifiedNativeAd(context, item.getId());
        unifiedNativeAd.loadAd(slotNative, new GMNativeAdLoadCallback() {
            @Override
            public void onAdLoadedFail(@NonNull AdError adError) {
                onLoadFailed(AdErrorCode.fromTtError(adError.code, adError.message), false);
            }

            @Override
            public void onAdLoaded(List<GMNativeAd> list) {
                if (list == null || list.isEmpty()) {
                    onLoadFailed(AdErrorCode.NO_AD, false);
                } else {
                    GMNativeAd nativeAd = list.get(0);
                    // The first native ad is wrapped, marked loaded and wired to the dispatcher
                    // before success is reported.
                    currentAd = new GmNativeAdWrapper(adPosition.getAdPositionTag(), item, nativeAd);
                    currentAd.setLoaded(true);
                    currentAd.addListener(listener);
                    onAdReady(currentAd, false);
                }
            }
        });
        return true;
    }

    /**
     * 加载广点通原生广告 优量汇
     *
     * @param item 广告配置项
     */
    private void loadQqNative(@NonNull final ItemBean item) {
        // Built with the application context; the listener handles only the load result, and later
        // events come through the wrapper.
        NativeUnifiedAD nativeADManager = new NativeUnifiedAD(AppProxy.getContext(), item.getId(), new NativeADUnifiedListener() {
            @Override
            public void onADLoaded(List<NativeUnifiedADData> list) {
                if (ListUtils.isEmpty(list)) {
                    onLoadFailed(AdErrorCode.NO_AD, false);
                } else {
                    //加载成功
                    NativeUnifiedADData unifiedADData = list.get(0);
                    // The first ad's eCPM level is checked against the item; a failing price ends
                    // the load as PRICE_FILTERED and no wrapper is made.
                    if (!AdUtils.isEcpmValid(item, unifiedADData.getECPMLevel())) {
                        onLoadFailed(AdErrorCode.PRICE_FILTERED, false);
                    } else {
                        // The wrapper binds the ad data before the listener is attached and the ad
                        // is marked loaded.
                        currentAd = new QqNativeAdWrapper(adPosition.getAdPositionTag(), item, unifiedADData);
                        ((QqNativeAdWrapper) currentAd).bindData();
                        currentAd.addListener(listener);
                        currentAd.setLoaded(true);
                        onAdReady(currentAd, false);
                    }
                }
            }

            @Override
            public void onNoAD(com.qq.e.comm.util.AdError adError) {
                onLoadFailed(AdErrorCode.fromGdtError(adError.getErrorCode(), adError.getErrorMsg()), false);
            }
        });
        // Video duration bounds of 1 and 60 are set before loadData(1), which asks for a single
        // ad.
        nativeADManager.setMinVideoDuration(1);
        nativeADManager.setMaxVideoDuration(60);
        nativeADManager.loadData(1);
    }

    private void loadQqFullScreen(@NonNull Activity activity, @NonNull final ItemBean item) {
        // The wrapper for this ad is created just before loadFullScreenAD, so onADReceive only
        // finds and finishes it.
        UnifiedInterstitialAD interstitialAD = new UnifiedInterstitialAD(activity, item.getId(), new UnifiedInterstitialADListener() {
            @Override
            public void onADReceive() {

                // With a wrapper present it is marked loaded, download confirmation is set when it
                // is a GdtInterstitialAd, and then success is reported.
                if (AdLoader.this.currentAd != null) {
                    AdLoader.this.currentAd.setLoaded(true);
                    if (AdLoader.this.currentAd instanceof GdtInterstitialAd)
                        ((GdtInterstitialAd) AdLoader.this.currentAd).setDownloadConfirm();
                    onAdReady(AdLoader.this.currentAd, false);
                }

            }

            @Override
            public void onVideoCached() {

            }

            @Override
            public void onNoAD(com.qq.e.comm.util.AdError adError) {
                // As with the QQ interstitial, no-ad errors keep the SDK's code and message.
                onLoadFailed(AdErrorCode.fromGdtError(adError.getErrorCode(), adError.getErrorMsg()), false);
            }

            @Override
            public void onADOpened() {

            }

            @Override
            public void onADExposure() {
                if (AdLoader.this.currentAd != null)
                    AdLoader.this.currentAd.notifyExposed();

            }

            @Override
            public void onADClicked() {
                if (currentAd != null)
                    currentAd.notifyClicked();
            }

            @Override
            public void onADLeftApplication() {

            }

            @Override
            public void onADClosed() {
                if (AdLoader.this.currentAd != null) {
                    // On close, an unfinished video is first reported as skipped and then as
                    // dismissed, so listeners get both events in that order.
                    if (!((GdtInterstitialAd) currentAd).isVideoComplete()) {
                        AdLoader.this.currentAd.notifyVideoSkipped();
                    }
                    AdLoader.this.currentAd.notifyDismissed();
                }
            }

            @Override
            public void onRenderSuccess() {

            }

            @Override
            public void onRenderFail() {

            }
        });
        // Same unmuted video options and 5 to 60 duration bounds as the QQ interstitial loader.
        interstitialAD.setVideoOption(new VideoOption.Builder()
                .setAutoPlayMuted(false)
                .setDetailPageMuted(false)
                .setAutoPlayPolicy(1)
                .build());
        interstitialAD.setMinVideoDuration(5);
        interstitialAD.setMaxVideoDuration(60);
        // Assigned with its listener before loading starts, which the receive and close callbacks
        // rely on.
        currentAd = new GdtInterstitialAd(adPosition.getAdPositionTag(), item, interstitialAD);
        currentAd.addListener(this.listener);
        interstitialAD.loadFullScreenAD();
    }

    /**
     * 加载全屏广告数据
     *
     * @param item
     */
    private void loadTtFullScreen(@NonNull final ItemBean item) {
        // The TT request uses the application context, with a 500 by 500 express size, deep links
        // enabled, download type from DownloadUtils and the fixed orientation value 2.
        TTAdNative ttAdNative = TTAdSdk.getAdManager().createAdNative(AppProxy.getContext());
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(item.getId())
                .setSupportDeepLink(true)
                .setExpressViewAcceptedSize(500.0F, 500.0F)
                .setDownloadType(DownloadUtils.getDownloadType())
                .setOrientation(2).build();
        ttAdNative.loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int i, String s) {
                // TT error codes and messages are mapped by fromTtError.
                onLoadFailed(AdErrorCode.fromTtError(i, s), false);
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ttFullScreenVideoAd) {
                // Records when the ad arrived, before the wrapper is built.
                loadFinishTime = SystemClock.uptimeMillis();
                AdLoader.this.currentAd = new TtFullScreenAdWrapper(adPosition.getAdPositionTag(), item, ttFullScreenVideoAd);
                AdLoader.this.currentAd.addListener(listener);
                // The interaction listener is attached before onAdReady, so any show that follows
                // sends its events to the wrapper.
                ttFullScreenVideoAd.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {

                    @Override
                    public void onAdShow() {
                        if (AdLoader.this.currentAd != null)
                            AdLoader.this.currentAd.notifyExposed();

                    }

                    @Override
                    public void onAdVideoBarClick() {
                        if (AdLoader.this.currentAd != null)
                            AdLoader.this.currentAd.notifyClicked();

                    }

                    @Override
                    public void onAdClose() {
                        if (AdLoader.this.currentAd != null)
                            AdLoader.this.currentAd.notifyDismissed();

                    }

                    @Override
                    public void onVideoComplete() {
                        // Video completion is forwarded as a reward; skipping sends
                        // notifyVideoSkipped instead.
                        if (AdLoader.this.currentAd != null)
                            AdLoader.this.currentAd.notifyRewarded();

                    }

                    @Override
                    public void onSkippedVideo() {
                        if (AdLoader.this.currentAd != null)
                            AdLoader.this.currentAd.notifyVideoSkipped();

                    }
                });
                // Marked loaded only after the interaction listener is in place, then reported
                // ready.
                currentAd.setLoaded(true);
                onAdReady(currentAd, false);
            }

            // Both cache callbacks are ignored; readiness has already been reported on load.
            @Override
            public void onFullScreenVideoCached() {
            }

            @Override
            public void onFullScreenVideoCached(TTFullScreenVideoAd ttFullScreenVideoAd) {
            }
        });
    }

    /**
     * 加载插屏广告数据
     *
     * @param item
     */
    private void loadMintegralInterstitialVideo(@NonNull final ItemBean item) {
        // When the Mintegral SDK is not initialized the load fails at once with SDK_NOT_INIT.
        if (!MtgSdkHelper.isInitialized()) {
            onLoadFailed(AdErrorCode.SDK_NOT_INIT, false);
            return;
        }
        MBInterstitialVideoHandler handler = new MBInterstitialVideoHandler(AppProxy.getContext(), item.getPmId(), item.getId());
        // Handler for the pm id and id, built with the application context and set to the fixed
        // mute value 2 before the listener is attached.
        handler.playVideoMute(2);
        handler.setInterstitialVideoListener(new InterstitialVideoListener() {

            @Override
            public void onAdShow(com.mbridge.msdk.out.MBridgeIds mBridgeIds) {
                if (currentAd != null) {
                    currentAd.notifyExposed();
                }
            }

            @Override
            public void onShowFail(com.mbridge.msdk.out.MBridgeIds mBridgeIds, String s) {
                // A failed show with a wrapper counts as a dismissal; with no wrapper it is
                // reported as a PLAY_ERROR load failure.
                if (currentAd != null) {
                    currentAd.notifyDismissed();
                } else {
                    onLoadFailed(AdErrorCode.PLAY_ERROR, false);
                }
            }

            @Override
            public void onVideoAdClicked(MBridgeIds mBridgeIds) {
                if (AdLoader.this.currentAd != null)
                    AdLoader.this.currentAd.notifyClicked();

            }

            @Override
            public void onAdClose(MBridgeIds mBridgeIds, RewardInfo rewardInfo) {
                if (AdLoader.this.currentAd != null)
                    AdLoader.this.currentAd.notifyDismissed();

            }

            // Readiness is not reported on this early callback; it waits for the video load
            // callback below.
            @Override
            public void onLoadSuccess(MBridgeIds mBridgeIds) {

            }

            @Override
            public void onVideoLoadSuccess(MBridgeIds mBridgeIds) {
                // The wrapper is created only when the video has loaded, then wired and reported
                // ready.
                AdLoader.this.currentAd = new MintegralInterstitialVideoAdWrapper(adPosition.getAdPositionTag(), item, handler);
                AdLoader.this.currentAd.addListener(listener);
                onAdReady(currentAd, false);

            }

            @Override
            public void onVideoLoadFail(MBridgeIds mBridgeIds, String s) {
                // Video load failures are passed with the fixed code 88888 to fromMbError.
                onLoadFailed(AdErrorCode.fromMbError(88888, s), false);
            }

            @Override
            public void onAdCloseWithIVReward(MBridgeIds mBridgeIds, RewardInfo rewardInfo) {

            }

            @Override
            public void onEndcardShow(MBridgeIds mBridgeIds) {

            }

            @Override
            public void onVideoComplete(MBridgeIds mBridgeIds) {

            }
        });
        handler.load();
    }

    private void loadKsNative(@NonNull final ItemBean item) {
        // The item id must parse as a number; an id such as abc makes Long.valueOf throw, and the
        // load ends as a PLAY_ERROR failure before any request.
        KsScene scene;
        try {
            scene = new KsScene.Builder(Long.valueOf(item.getId())).build();
        } catch (Exception ex) {
            onLoadFailed(AdErrorCode.PLAY_ERROR, false);
            return;
        }
        // One ad is asked for, and the result listener is passed straight to the SDK load call.
        scene.setAdNum(1);
        //加载广告并处理返回结果
        KsAdSDK.getLoadManager().loadNativeAd(scene, new KsLoadManager.NativeAdListener() {
            @Override
            public void onError(int i, String s) {
                onLoadFailed(AdErrorCode.fromKsError(i, s), false);
            }

            @Override
            public void onNativeAdLoad(@Nullable List<KsNativeAd> list) {
                // A null or empty list gives NO_AD; otherwise the first ad is wrapped and reported
                // ready.
                if (list == null || list.isEmpty()) {
                    onLoadFailed(AdErrorCode.NO_AD, false);
                } else {
                    KsNativeAd ksNativeAd = list.get(0);
                    currentAd = new KsNativeAdWrapper(adPosition.getAdPositionTag(), item, ksNativeAd);
                    currentAd.addListener(listener);
                    onAdReady(currentAd, false);
                }
            }
        });
    }

    /**
     * 加载Mintegral激励视频广告
     *
     * @param item
     */
    private void loadMintegralReward(Activity activity, @NonNull final ItemBean item) {
        // When the Mintegral SDK is not initialized the load fails at once with SDK_NOT_INIT.
        if (!MtgSdkHelper.isInitialized()) {
            onLoadFailed(AdErrorCode.SDK_NOT_INIT, false);
            return;
        }
        // The handler comes from RewardHandlerPool for this pm id and id rather than being built
        // here; this listener is then set on it.
        MBRewardVideoHandler rewardVideoHandler = RewardHandlerPool.getInstance()
                .getHandler(AppProxy.getContext(), item.getPmId(), item.getId());
        rewardVideoHandler.setRewardVideoListener(new RewardVideoListener() {

            @Override
            public void onLoadSuccess(MBridgeIds mBridgeIds) {

            }

            @Override
            public void onVideoLoadSuccess(MBridgeIds mBridgeIds) {
                // Reports the wrapper that was assigned before load was called, so that assignment
                // has to come first.
                onAdReady(currentAd, false);

            }

            @Override
            public void onVideoLoadFail(MBridgeIds mBridgeIds, String s) {
                // Video load failures go to fromMbError with the fixed code 88888.
                onLoadFailed(AdErrorCode.fromMbError(88888, s), false);

            }

            @Override
            public void onAdShow(MBridgeIds mBridgeIds) {
                if (AdLoader.this.currentAd != null)
                    AdLoader.this.currentAd.notifyExposed();

            }

            @Override
            public void onShowFail(MBridgeIds mBridgeIds, String s) {
                // A failed show is reported through onLoadFailed with code -1, like a load
                // failure.
                onLoadFailed(AdErrorCode.fromMbError(-1, s), false);

            }

            @Override
            public void onVideoAdClicked(MBridgeIds mBridgeIds) {
                if (AdLoader.this.currentAd != null)
                    AdLoader.this.currentAd.notifyClicked();

            }

            @Override
            public void onVideoComplete(MBridgeIds mBridgeIds) {

            }

            @Override
            public void onEndcardShow(MBridgeIds mBridgeIds) {

            }

            @Override
            public void onAdClose(MBridgeIds mBridgeIds, RewardInfo rewardInfo) {
                if (AdLoader.this.currentAd != null) {
                    // Reward is forwarded only when the close info says the video was watched in
                    // full, and before the dismissal.
                    if (rewardInfo.isCompleteView())
                        AdLoader.this.currentAd.notifyRewarded();

                    AdLoader.this.currentAd.notifyDismissed();
                }
            }
        });
        // Reward-plus mode is turned on before load.
        rewardVideoHandler.setRewardPlus(true);
        // The wrapper and dispatcher listener are set before load, because onVideoLoadSuccess
        // reports currentAd without building it.
        AdLoader.this.currentAd = new MintegralRewardAdWrapper(adPosition.getAdPositionTag(),
                item, rewardVideoHandler);
        AdLoader.this.currentAd.addListener(listener);
        rewardVideoHandler.load();
    }

    /**
     * 加载Mintegral插屏广告数据
     *
     * @param item
     */
    private void loadMintegralInterstitial(@NonNull final ItemBean item) {
        // When the Mintegral SDK is not initialized the load fails at once with SDK_NOT_INIT.
        if (!MtgSdkHelper.isInitialized()) {
            onLoadFailed(AdErrorCode.SDK_NOT_INIT, false);
            return;
        }
        // The handler is keyed by a map holding the item id under a decoded key and the pm id
        // under the SDK's placement id constant.
        HashMap<String, Object> ids = new HashMap<>();
        ids.put(StringDecoder.decode(""), item.getId());
        ids.put(MBridgeConstans.PLACEMENT_ID, item.getPmId());
        MBInterstitialHandler interstitialHandler = new MBInterstitialHandler(AppProxy.getContext(), ids);

        interstitialHandler.setInterstitialListener(new InterstitialListener() {
            @Override
            public void onInterstitialLoadSuccess(MBridgeIds mBridgeIds) {
                // The wrapper is built only on load success, then wired and reported ready.
                AdLoader.this.currentAd = new MintegralInterstitialAdWrapper(adPosition.getAdPositionTag(),
                        item, interstitialHandler);
                AdLoader.this.currentAd.addListener(listener);
                onAdReady(AdLoader.this.currentAd, false);
            }

            @Override
            public void onInterstitialLoadFail(MBridgeIds mBridgeIds, String s) {
                onLoadFailed(AdErrorCode.fromMbError(88888, s), false);
            }

            @Override
            public void onInterstitialShowSuccess(MBridgeIds mBridgeIds) {
                if (AdLoader.this.currentAd != null) {
                    AdLoader.this.currentAd.notifyExposed();
                }
            }

            @Override
            public void onInterstitialShowFail(MBridgeIds mBridgeIds, String s) {
                // A failed show with a wrapper counts as a dismissal; with no wrapper it is
                // reported as a PLAY_ERROR load failure.
                if (currentAd != null) {
                    currentAd.notifyDismissed();
                } else {
                    onLoadFailed(AdErrorCode.PLAY_ERROR, false);
                }
            }

            @Override
            public void onInterstitialAdClick(MBridgeIds mBridgeIds) {
                if (AdLoader.this.currentAd != null)
                    AdLoader.this.currentAd.notifyClicked();

            }

            @Override
            public void onInterstitialClosed(MBridgeIds mBridgeIds) {
                if (AdLoader.this.currentAd != null)
                    AdLoader.this.currentAd.notifyDismissed();

            }
        });

        // preload starts the request; the outcome arrives in the load success or failure callback.
        interstitialHandler.preload();
    }

    void setTimeoutMillis(long ms) {
        // Read only in dispatchLoad, so the value must be set before startLoad to affect that
        // request; zero or less turns the timeout off.
        timeoutMillis = ms;
    }

    boolean startLoad(Activity activity, @NonNull ItemBean item) {
        // The clock starts before any checks, so even the early failures below report a request
        // duration.
        requestStartTime = SystemClock.elapsedRealtime();
        // A missing or finishing activity ends the request at once with state 104 and result codes
        // 30007 and 88888; the listener is not called on this path and no request report is sent.
        if (activity == null || activity.isFinishing()) {
            state = 104;
            reportLoadResult(item, 30007, 88888, false);
            return false;
        }
        // False means no SDK request was started, for example for an unmatched ad type id or an
        // SDK that was not ready; result codes 90000 and 88888 are then reported.
        boolean requestStatus = dispatchLoad(activity, item);
        if (!requestStatus) {
            reportLoadResult(item, 90000, 88888, false);
        }
        // Recorded after dispatch whatever its outcome, using the currentItem that dispatchLoad
        // has just set.
        AdTracker.recordRequest(adPosition.getAdPositionTag(), this.currentItem);
        return requestStatus;
    }

    private void loadKsInterstitial(@NonNull Context context, @NonNull final ItemBean item) {
        KsScene scene;
        // The id must parse as a number, as in the other KS loaders; on failure the load ends as
        // PLAY_ERROR with no request sent.
        try {
            scene = new KsScene.Builder(Long.valueOf(item.getId()))
                    .adNum(1).build();
        } catch (Exception e) {
            onLoadFailed(AdErrorCode.PLAY_ERROR, false);
            return;
        }

        //加载广告并处理返回结果
        KsAdSDK.getLoadManager().loadInterstitialAd(scene, new KsLoadManager.InterstitialAdListener() {
            @Override
            public void onError(int code, String s) {
                onLoadFailed(AdErrorCode.fromKsError(code, s), false);
            }

            @Override
            public void onInterstitialAdLoad(@Nullable List<KsInterstitialAd> ksInterstitialAds) {
                // A null or empty list gives NO_AD; otherwise the first ad is wrapped and reported
                // ready.
                if (ksInterstitialAds == null || ksInterstitialAds.isEmpty()) {
                    onLoadFailed(AdErrorCode.NO_AD, false);
                } else {
                    KsInterstitialAd ksInterstitialAd = ksInterstitialAds.get(0);
                    currentAd = new KsInterstitialAdWrapper(adPosition.getAdPositionTag(), item, ksInterstitialAd);
                    currentAd.addListener(listener);
                    onAdReady(currentAd, false);
                    // The interaction listener is attached right after readiness is reported,
                    // before the ad can be shown.
                    ksInterstitialAd.setAdInteractionListener(new KsInterstitialAd.AdInteractionListener() {
                        @Override
                        public void onAdClicked() {
                            if (AdLoader.this.currentAd != null)
                                AdLoader.this.currentAd.notifyClicked();

                        }

                        @Override
                        public void onAdShow() {
                            if (AdLoader.this.currentAd != null)
                                AdLoader.this.currentAd.notifyExposed();

                        }

                        @Override
                        public void onAdClosed() {
                            // Both the close and the page-dismiss callbacks forward a dismissal to
                            // the wrapper.
                            if (AdLoader.this.currentAd != null)
                                AdLoader.this.currentAd.notifyDismissed();

                        }

                        @Override
                        public void onPageDismiss() {
                            if (AdLoader.this.currentAd != null)
                                AdLoader.this.currentAd.notifyDismissed();

                        }

                        @Override
                        public void onSkippedAd() {

                        }

                        @Override
                        public void onVideoPlayEnd() {

                        }

                        @Override
                        public void onVideoPlayError(int i, int i1) {

                        }

                        @Override
                        public void onVideoPlayStart() {

                        }
                    });
                }
            }

            @Override
            public void onRequestResult(int i) {

            }
        });
    }

    /**
     * 加载穿山甲插屏模板广告
     *
     * @param item
     */
    private void loadTtInteractionExpress(Context context, @NonNull final ItemBean item) {

        // The request uses the application context, while the passed context is used only for
        // sizing: width from getAdWidthDp(context, 0) and height from getAdHeightDp(context, 200).
        TTAdNative ttAdNative = TTAdSdk.getAdManager().createAdNative(AppProxy.getContext());
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(item.getId())
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setDownloadType(DownloadUtils.getDownloadType())
                .setExpressViewAcceptedSize(DimenUtils.getAdWidthDp(context, 0), DimenUtils.getAdHeightDp(context, 200))

                .build();

        ttAdNative.loadInteractionExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int i, String s) {
                onLoadFailed(AdErrorCode.fromTtError(i, s), false);
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {
                // An empty list gives NO_AD and stops here; otherwise only the first express ad is
                // used.
                if (ListUtils.isEmpty(list)) {
                    onLoadFailed(AdErrorCode.NO_AD, false);
                    return;
                }
                TTNativeExpressAd expressAd = list.get(0);
                AdLoader.this.currentAd = new TtExpressAdWrapper(adPosition.getAdPositionTag(), item, expressAd);
                AdLoader.this.currentAd.addListener(listener);
                // Arrival alone does not count as ready: the wrapper stays not loaded until
                // rendering succeeds, and only then is onAdReady called.
                AdLoader.this.currentAd.setLoaded(false);
                loadFinishTime = SystemClock.uptimeMillis();
                expressAd.setExpressInteractionListener(new TTNativeExpressAd.AdInteractionListener() {
                    @Override
                    public void onAdDismiss() {
                        if (AdLoader.this.currentAd != null)
                            AdLoader.this.currentAd.notifyDismissed();
                    }

                    @Override
                    public void onAdClicked(View view, int type) {
                        if (AdLoader.this.currentAd != null)
                            AdLoader.this.currentAd.notifyClicked();
                    }

                    @Override
                    public void onAdShow(View view, int type) {
                        if (AdLoader.this.currentAd != null) {
                            AdLoader.this.currentAd.notifyExposed();
                            // A show forwards both an exposure and a reward to the wrapper.
                            AdLoader.this.currentAd.notifyRewarded();
                        }
                    }

                    @Override
                    public void onRenderFail(View view, String msg, int errCode) {
                        // A render failure unmarks the wrapper and ends the load with the TT error
                        // code and message.
                        if (AdLoader.this.currentAd != null)
                            AdLoader.this.currentAd.setLoaded(false);
                        onLoadFailed(AdErrorCode.fromTtError(errCode, msg), false);
                    }

                    @Override
                    public void onRenderSuccess(View view, float width, float height) {
                        if (AdLoader.this.currentAd != null) {
                            // A successful render marks the wrapper loaded and reports it ready.
                            AdLoader.this.currentAd.setLoaded(true);
                        }
                        onAdReady(currentAd, false);
                    }
                });
                // Rendering starts only after the interaction listener is set, so both render
                // outcomes reach it.
                expressAd.render();
            }
        });
    }

    private boolean loadGmInterstitial(@NonNull Activity activity, @NonNull ItemBean item) {
        // False without a request when the GM config has not loaded.
        if (!GMMediationAdSdk.configLoadSuccess())
            return false;
        // Slot with a fixed 600 by 600 image size and download settings from DownloadUtils.
        GMAdSlotInterstitial adSlot = new GMAdSlotInterstitial.Builder()
                .setGMAdSlotGDTOption(DownloadUtils.getGdtOption())
                .setImageAdSize(600, 600)
                .setDownloadType(DownloadUtils.getDownloadType())
                .build();
        GMInterstitialAd interstitialAd = new GMInterstitialAd(activity, item.getId());
        interstitialAd.loadAd(adSlot, new GMInterstitialAdLoadCallback() {
            @Override
            public void onInterstitialLoad() {
                // The wrapper is built on load, marked loaded, wired and reported ready.
                currentAd = new GmInterstitialAdWrapper(adPosition.getAdPositionTag(), item, interstitialAd);
                currentAd.setLoaded(true);
                currentAd.addListener(listener);
                onAdReady(currentAd, false);

            }

            @Override
            public void onInterstitialLoadFail(AdError adError) {
                onLoadFailed(AdErrorCode.fromTtError(adError.code, adError.message), false);
            }
        });

        return true;
    }

    private void loadKsFullScreen(@NonNull final ItemBean item) {
        KsScene scene;
        try {
            // A non-numeric item id makes the scene build throw, and the load ends as PLAY_ERROR
            // with no request sent.
            scene = new KsScene.Builder(Long.valueOf(item.getId()))
                    .build();
        } catch (Exception e) {
            onLoadFailed(AdErrorCode.PLAY_ERROR, false);
            return;
        }

        //加载广告并处理返回结果
        KsAdSDK.getLoadManager().loadFullScreenVideoAd(scene, new KsLoadManager.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String s) {
                onLoadFailed(AdErrorCode.fromKsError(code, s), false);
            }

            @Override
            public void onFullScreenVideoAdLoad(@Nullable List<KsFullScreenVideoAd> ksFullScreenVideoAds) {
                // An empty result gives NO_AD; otherwise the first full-screen ad is wrapped and
                // reported ready.
                if (ListUtils.isEmpty(ksFullScreenVideoAds)) {
                    onLoadFailed(AdErrorCode.NO_AD, false);
                } else {
                    KsFullScreenVideoAd ksFullScreenVideoAd = ksFullScreenVideoAds.get(0);
                    currentAd = new KsFullScreenAdWrapper(adPosition.getAdPositionTag(), item, ksFullScreenVideoAd);
                    currentAd.addListener(listener);
                    onAdReady(currentAd, false);
                }
            }

            @Override
            public void onRequestResult(int i) {

            }
        });
    }

    private void loadTtFeed(Context context, final ItemBean item) {
        TTAdNative ttAdNative;
        try {
            // If the ad manager cannot create the loader, the exception is attached to a
            // PLAY_ERROR failure.
            ttAdNative = TTAdSdk.getAdManager().createAdNative(context);
        } catch (Exception e) {
            onLoadFailed(AdErrorCode.PLAY_ERROR.withException(e), false);
            return;
        }
        // The slot reads the id from currentItem, the same object as item because dispatchLoad set
        // it before calling this; one ad is asked for, with image width from getAdWidthDp(0) and
        // height 320.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(currentItem.getId())
                .setSupportDeepLink(true)
                .setImageAcceptedSize(DimenUtils.getAdWidthDp(0), 320).setAdCount(1)
                .setDownloadType(DownloadUtils.getDownloadType())
                .build();
        ttAdNative.loadFeedAd(adSlot, new TTAdNative.FeedAdListener() {

            @Override
            public void onFeedAdLoad(List<TTFeedAd> list) {
                if (list == null || list.isEmpty()) {
                    // The feed loader passes true as the feed flag to both onLoadFailed and
                    // onAdReady.
                    onLoadFailed(AdErrorCode.NO_AD, true);
                } else {
                    TTFeedAd ad = list.get(0);
                    AdLoader.this.currentAd = new TtFeedAdWrapper(adPosition.getAdPositionTag(), currentItem, ad);
                    AdLoader.this.currentAd.addListener(listener);
                    onAdReady(AdLoader.this.currentAd, true);
                }
            }

            @Override
            public void onError(int code, String message) {
                onLoadFailed(AdErrorCode.fromTtError(code, message), true);
            }
        });
    }


    /**
     * Call procedure when advertisement received error.
     *
     * @param errorCode The error code enumeration.
     */
    private void onLoadFailed(@NonNull AdErrorCode errorCode, boolean isFeed) {
        // Marks the load failed, sends a failure report with the error's text and the timedOut
        // flag, tells the dispatcher, and sends the result report with the error's code and
        // sub-code. It reads currentItem, so it may only run after dispatchLoad has set it.
        state = 104;
        AdReporter.reportLoadFail(currentItem.getId(), adPosition.getAdPositionTag(), currentItem.getAdTypeId(),
                layer, currentItem.getCType(), adPosition.getChanceKey(), adPosition.getChanceValue(),
                errorCode.toString(), timedOut);
        // The dispatcher gets timedOut, so it can tell whether it was already told of a timeout
        // for this loader.
        listener.dispatchLoadFailed(hashCode(), errorCode, false, timedOut);
        reportLoadResult(currentItem, errorCode.getCode(), errorCode.getSubCode(), timedOut);
    }

    private void loadBaiduFeed(@NonNull Context context, @NonNull ItemBean item) {
        // Manager for the item id, built with the fixed arguments true and 3000; video caching is
        // allowed on any network.
        BaiduNativeManager baiduNativeManager = new BaiduNativeManager(context, item.getId(),
                true, 3000);
        baiduNativeManager.setCacheVideoOnlyWifi(false);
        // Request parameters carry download confirmation policy 3, the same value used by the
        // Baidu reward loader.
        RequestParameters requestParameters = new RequestParameters.Builder().downloadAppConfirmPolicy(3).build();
        baiduNativeManager.loadFeedAd(requestParameters, new BaiduNativeManager.FeedAdListener() {
            @Override
            public void onNativeLoad(List<NativeResponse> list) {
                // A null or empty list gives NO_AD; otherwise the first response is wrapped as a
                // NativeInterstitialAd.
                if (list == null || list.isEmpty()) {
                    onLoadFailed(AdErrorCode.NO_AD, false);
                } else {
                    NativeResponse nativeResponse = list.get(0);
                    AdLoader.this.currentAd = new NativeInterstitialAd(adPosition.getAdPositionTag(), item, nativeResponse);
                    AdLoader.this.currentAd.addListener(AdLoader.this.listener);
                    onAdReady(AdLoader.this.currentAd, false);
                }
            }

            @Override
            public void onVideoDownloadSuccess() {

            }

            @Override
            public void onLpClosed() {

            }

            @Override
            public void onNoAd(int i, String s) {
                // Both the no-ad and native-fail callbacks keep the SDK's code and message through
                // fromBaiduError.
                onLoadFailed(AdErrorCode.fromBaiduError(i, s), false);

            }

            @Override
            public void onNativeFail(int i, String s) {
                onLoadFailed(AdErrorCode.fromBaiduError(i, s), false);

            }

            @Override
            public void onVideoDownloadFailed() {

            }
        });
    }

    private void loadBaiduFullScreen(Activity activity, @NonNull final ItemBean item) {
        // Assigned to the field so the listener's onAdLoaded can wrap the same object once loading
        // finishes.
        fullScreenVideoAd = new FullScreenVideoAd(activity, item.getId(), new FullScreenVideoAd.FullScreenVideoAdListener() {
            @Override
            public void onAdClick() {
                if (AdLoader.this.currentAd != null) {
                    AdLoader.this.currentAd.notifyClicked();
                }
            }

            @Override
            public void onAdClose(float v) {
                if (AdLoader.this.currentAd != null) {
                    AdLoader.this.currentAd.notifyDismissed();
                }
            }

            @Override
            public void onAdFailed(String s) {
                // This callback gives only a message, so it is passed with the fixed code 88888.
                onLoadFailed(AdErrorCode.fromBaiduError(88888, s), false);
            }

            @Override
            public void onAdLoaded() {
                // Success is reported only if the field still holds the ad object.
                if (fullScreenVideoAd != null) {
                    AdLoader.this.currentAd = new BaiduFullScreenVideoAdWrapper(AdLoader.this.adPosition.getAdPositionTag(), item, fullScreenVideoAd);
                    AdLoader.this.currentAd.addListener(listener);
                    onAdReady(AdLoader.this.currentAd, false);
                }
            }

            @Override
            public void onAdShow() {
                if (AdLoader.this.currentAd != null)
                    AdLoader.this.currentAd.notifyExposed();
            }

            @Override
            public void onAdSkip(float v) {
                // Skips are forwarded apart from the close event, which sends the dismissal.
                if (AdLoader.this.currentAd != null)
                    AdLoader.this.currentAd.notifyVideoSkipped();
            }

            @Override
            public void onVideoDownloadFailed() {

            }

            @Override
            public void onVideoDownloadSuccess() {

            }

            @Override
            public void playCompletion() {

            }
        }, false);
        fullScreenVideoAd.load();
    }

    private void loadBaiduExpressInterstitial(@NonNull final ItemBean item) {
        // Built with the application context and kept in the field so the load listener can wrap
        // it.
        expressInterstitialAd = new ExpressInterstitialAd(
                AppProxy.getContext(), item.getId());
        expressInterstitialAd.setLoadListener(new ExpressInterstitialListener() {

            @Override
            public void onADLoaded() {
                // The wrapper is built only when the field still holds the ad, then wired and
                // reported ready.
                if (expressInterstitialAd != null) {
                    AdLoader.this.currentAd = new ExpressInterstitialAdWrapper(adPosition.getAdPositionTag(),
                            item, expressInterstitialAd);
                    AdLoader.this.currentAd.addListener(AdLoader.this.listener);
                    onAdReady(AdLoader.this.currentAd, false);
                }
            }

            @Override
            public void onADExposed() {
                if (currentAd != null)
                    AdLoader.this.currentAd.notifyExposed();

            }

            @Override
            public void onADExposureFailed() {

            }

            @Override
            public void onAdClick() {
                if (AdLoader.this.currentAd != null) {
                    AdLoader.this.currentAd.notifyClicked();
                }
            }

            @Override
            public void onAdClose() {
                if (AdLoader.this.currentAd != null)
                    AdLoader.this.currentAd.notifyDismissed();
            }

            @Override
            public void onAdFailed(int code, String message) {
                // Both the failure and no-ad callbacks keep the SDK's code and message through
                // fromBaiduError.
                onLoadFailed(AdErrorCode.fromBaiduError(code, message), false);
            }

            @Override
            public void onNoAd(int code, String message) {
                onLoadFailed(AdErrorCode.fromBaiduError(code, message), false);

            }

            @Override
            public void onLpClosed() {

            }

            @Override
            public void onVideoDownloadSuccess() {

            }

            @Override
            public void onVideoDownloadFailed() {

            }

        });
        // Every download window callback is a no-op; the listener is still set before load.
        expressInterstitialAd.setDownloadListener(new ExpressInterstitialAd.InterAdDownloadWindowListener() {

            @Override
            public void onADPrivacyClose() {

            }

            @Override
            public void onADPrivacyClick() {

            }

            @Override
            public void onADPermissionShow() {

            }

            @Override
            public void onADPermissionClose() {

            }

            @Override
            public void adDownloadWindowShow() {

            }

            @Override
            public void adDownloadWindowClose() {

            }
        });
        // The dialog frame is turned on before load starts the request.
        expressInterstitialAd.setDialogFrame(true);
        expressInterstitialAd.load();
    }

    private void loadKsReward(ItemBean item) {
        // The id is turned into a Long for the scene builder here as well; the listener below
        // handles both the load and the later play events.
        KsScene scene = new KsScene.Builder(Long.valueOf(item.getId())).build();
        KsAdSDK.getLoadManager().loadRewardVideoAd(scene, new KsLoadManager.RewardVideoAdListener() {
            @Override
            public void onError(int i, String s) {
                onLoadFailed(AdErrorCode.fromKsError(i, s), false);
            }

            @Override
            public void onRewardVideoAdLoad(@Nullable List<KsRewardVideoAd> list) {
                // With at least one ad, the first one gets its interaction listener, is wrapped,
                // marked loaded and reported ready; a null or empty list gives NO_AD.
                if (list != null && list.size() > 0) {
                    KsRewardVideoAd ksRewardVideoAd = list.get(0);
                    // Attached before the wrapper exists; its callbacks read the currentAd field,
                    // which holds the wrapper by the time the ad can be shown.
                    ksRewardVideoAd.setRewardAdInteractionListener(new KsRewardVideoAd.RewardAdInteractionListener() {
                        @Override
                        public void onAdClicked() {
                            if (currentAd != null)
                                currentAd.notifyClicked();
                        }

                        @Override
                        public void onPageDismiss() {
                            if (currentAd != null)
                                currentAd.notifyDismissed();
                        }

                        @Override
                        public void onVideoPlayEnd() {

                        }

                        @Override
                        public void onVideoPlayError(int i1, int i2) {
                            // A play error after loading counts as a dismissal; with no wrapper it
                            // is reported as a PLAY_ERROR load failure.
                            if (currentAd != null)
                                currentAd.notifyDismissed();
                            else
                                onLoadFailed(AdErrorCode.PLAY_ERROR, false);

                        }

                        @Override
                        public void onVideoPlayStart() {
                            if (currentAd != null)
                                currentAd.notifyExposed();
                        }

                        @Override
                        public void onVideoSkipToEnd(long l) {

                        }

                        // Only verified rewards are forwarded; step-wise reward callbacks are
                        // ignored.
                        @Override
                        public void onRewardVerify() {
                            if (currentAd != null)
                                currentAd.notifyRewarded();
                        }

                        @Override
                        public void onRewardStepVerify(int i1, int i2) {

                        }
                    });
                    currentAd = new KsRewardAdWrapper(adPosition.getAdPositionTag(), item, ksRewardVideoAd);
                    currentAd.setLoaded(true);
                    currentAd.addListener(listener);
                    onAdReady(currentAd, false);
                } else {
                    onLoadFailed(AdErrorCode.NO_AD, false);
                }
            }

            @Override
            public void onRequestResult(int i) {

            }
        });

    }

    private void loadTtReward(final ItemBean item) {
        // One chained call creates the loader with the application context and requests a reward
        // video with a 500 by 500 express size and download type from DownloadUtils.
        TTAdSdk.getAdManager().createAdNative(AppProxy.getContext())
                .loadRewardVideoAd(new AdSlot.Builder()
                        .setCodeId(item.getId())
                        .setExpressViewAcceptedSize(500.0F, 500.0F)
                        .setDownloadType(DownloadUtils.getDownloadType())
                        .build(), new TTAdNative.RewardVideoAdListener() {
                    @Override
                    public void onError(int i, String s) {
                        onLoadFailed(AdErrorCode.fromTtError(i, s), false);
                    }

                    @Override
                    public void onRewardVideoAdLoad(TTRewardVideoAd ttRewardVideoAd) {
                        // The wrapper is built, marked loaded and wired as soon as the ad arrives.
                        AdLoader.this.currentAd = new TtRewardAdWrapper(adPosition.getAdPositionTag(), item, ttRewardVideoAd);
                        AdLoader.this.currentAd.setLoaded(true);
                        AdLoader.this.currentAd.addListener(listener);
                        ttRewardVideoAd.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {
                            @Override
                            public void onAdClose() {
                                if (AdLoader.this.currentAd != null)
                                    AdLoader.this.currentAd.notifyDismissed();
                            }

                            @Override
                            public void onAdShow() {
                                if (AdLoader.this.currentAd != null)
                                    AdLoader.this.currentAd.notifyExposed();
                            }

                            @Override
                            public void onAdVideoBarClick() {
                                if (AdLoader.this.currentAd != null)
                                    AdLoader.this.currentAd.notifyClicked();
                            }

                            @Override
                            public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName,
                                                       int errorCode, String errorMsg) {
                                // Reward is forwarded only when the SDK reports the reward as
                                // verified; the amount, name and error details are not used.
                                if (rewardVerify && AdLoader.this.currentAd != null)
                                    AdLoader.this.currentAd.notifyRewarded();
                            }

                            @Override
                            public void onVideoError() {
                                // A video error after loading counts as a dismissal; with no
                                // wrapper it is reported as a PLAY_ERROR load failure.
                                if (AdLoader.this.currentAd != null) {
                                    AdLoader.this.currentAd.notifyDismissed();
                                } else {
                                    onLoadFailed(AdErrorCode.PLAY_ERROR, false);
                                }
                            }

                            @Override
                            public void onSkippedVideo() {

                            }

                            @Override
                            public void onVideoComplete() {

                            }
                        });
                        // Readiness is reported only after the interaction listener is attached.
                        onAdReady(AdLoader.this.currentAd, false);
                    }

                    @Override
                    public void onRewardVideoCached() {

                    }

                    @Override
                    public void onRewardVideoCached(TTRewardVideoAd ttRewardVideoAd) {

                    }
                });
    }

    private void loadFullScreenFallback(ItemBean item) {
        // Used by dispatch indices 1 and 2, which therefore load exactly like index 4.
        loadTtFullScreen(item);
    }

    private void onAdReady(@NonNull InterstitialAd ad, boolean isFeed) {
        // Marks the load done and marks the ad loaded again, so wrappers not marked by their
        // loader still end up loaded. It stamps the scene key, reports result code 200 with
        // sub-code 88888, and hands the ad to the dispatcher with two fixed false flags and the
        // timedOut flag.
        state = 103;
        ad.setLoaded(true);
        ad.setLoadScene(sceneKey);
        reportLoadResult(this.currentItem, 200, 88888, timedOut);
        listener.handleAdLoaded(hashCode(), ad, false, false, timedOut);
    }

    /**
     * 上报拉取结果
     */
    private void reportLoadResult(ItemBean item, int errorCode, int subErrorCode, boolean timedOut) {
        // A null ad position gives a decoded fallback name and a null chance value instead of
        // failing.
        String adPositionName = adPosition != null ? adPosition.getAdPositionTag() : StringDecoder.decode("");
        String chanceValue = adPosition != null ? adPosition.getChanceValue() : null;
        // The ad type id is split into two parts: the second is sent in the load report just
        // before the first, and recordResult receives the first part before the second.
        Pair<String, String> typePair = AdStatsReporter.splitAdTypeId(item.getAdTypeId());
        // Time since startLoad on the elapsed-realtime clock; for example, a start at 5000 and a
        // result at 6200 give 1200 ms. startLoad must have set the start time first.
        long requestTime = SystemClock.elapsedRealtime() - requestStartTime;
        AdStatsReporter.reportAdLoad(adPositionName, chanceValue, this.sceneKey, String.valueOf(errorCode), String.valueOf(subErrorCode),
                requestTime, layer, item.getId(), typePair.getSecond(), typePair.getFirst(), timedOut, AdStatsReporter.sanitize(item.getName()));
        // The tracker also receives the entry that ParametersConfig.interstitialConfigs returns
        // for this position name, and currentItem rather than the item argument.
        AdTracker.recordResult(typePair.getFirst(), typePair.getSecond(), errorCode, subErrorCode, ParametersConfig.interstitialConfigs.get(adPositionName),
                adPositionName, currentItem);
    }
}
