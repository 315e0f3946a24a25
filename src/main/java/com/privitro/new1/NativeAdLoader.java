/*
 * Runs a layered, parallel load of native ads for one ad position and reports lifecycle events for
 * the ads it produces. load first takes a prepared ad from the cache pool; otherwise it filters
 * the configured beans for this layer and starts up to parallelNum AdRequest objects. deliverAd,
 * postLoadFailed and postTimeout take an inUI flag; when it is false they post a message to a
 * main-looper handler, which calls them again with inUI true. A failure or timeout starts the next
 * pending bean until loadDepth requests exist, and success is declared once an ad is pooled and
 * either bestWaitTime has passed or no request is still loading. finishLoad records the outcome
 * once per state change and notifies the AdDispatcher.
 */
package com.privitro.new1;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bytedance.msdk.api.v2.GMMediationAdSdk;
import com.privitro.common.bean.ItemBean;
import com.privitro.common.bean.ParameterBean;
import com.privitro.common.config.ParametersConfig;
import com.privitro.sdk.PriviTroSdk;
import com.privitro.utils.AdStatsReporter;
import com.privitro.utils.AdUtils;
import com.privitro.utils.ListUtils;
import com.privitro.zpinterstitialV2.InterstitialAdPool;
import com.vallelia.cleaner.StringDecoder;
import com.kunyu.lib.app_proxy.analytics.AnalyticsProxy;

import dl.logging.ReportSink;
import dl.policy.AdPolicy;
import dl.tracking.AdEventTracker;
import dl.util.Pair;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;

/**
 * Besides driving the load, implements AdStateListener so per-ad load, failure, show, click and
 * close events go to the trackers, the stats reporter and the slot callback.
 */
class NativeAdLoader implements AdStateListener {

    private static final int LOADING_NETWORKING = 102;
    private static final int LOADED_ERROR = 104;
    private static final int LOADED_SUCCESS = 103;
    private static final int ON_RESULT_ERROR = 201;
    private static final int ON_RESULT_SUCCESS = 200;
    /**
     * Message codes share values with state codes: MSG_LOAD_FAILED equals LOADING_NETWORKING
     * (102), MSG_TIMEOUT equals LOADED_SUCCESS (103), and LOADER_IDLE (101) is also the message
     * code for a delivered ad; the handler switches only on msg.what, so message and state values
     * never meet.
     */
    private static final int MSG_LOAD_FAILED = 102;
    private static final int MSG_TIMEOUT = 103;
    private static final int LOADER_IDLE = 101;
    private int state = LOADER_IDLE;
    /**
     * These defaults are overwritten by the constructor and, when a layer config exists, by load;
     * timeOut is handed to each AdRequest, and bestWaitTime is in milliseconds.
     */
    private int parallelNum = 2;
    private int loadDepth = 6;
    private long bestWaitTime = 1000;
    private long timeOut = 1500;
    /**
     * Ready ads live here: load polls it before starting requests, and deliverAd adds each freshly
     * loaded ad.
     */
    private InterstitialAdPool adCache = new InterstitialAdPool();
    private final Handler handler = new MainHandler();
    int layer;
    /**
     * Both timestamps are set at every load call; lastRequestTime bounds the best-wait window,
     * requestStartTime gives the duration in reportLoadResult.
     */
    private long lastRequestTime;
    /**
     * Filtered beans not yet tried; loadOneAd removes each bean it picks, whether or not its
     * request starts.
     */
    private List<ItemBean> pendingBeans;
    private Long requestStartTime;
    private AdLoader.AdPositionState slot;
    private AdConfig chanceInfo;
    /**
     * Requests started in the current load, cleared at each new load; its size is checked against
     * loadDepth.
     */
    private List<AdRequest> loadedAds;
    private String sceneTag;
    private @NonNull AdDispatcher listener;
    /**
     * Held weakly so the loader does not keep the activity alive; loadNext treats a cleared
     * reference as "no more requests".
     */
    private WeakReference<Activity> activityRef;

    NativeAdLoader(@NonNull AdDispatcher listener,
                   @NonNull AdLoader.AdPositionState slot,
                   int layer) {
        this.slot = slot;
        this.listener = listener;
        chanceInfo = slot.config;
        this.layer = layer;
        loadedAds = new ArrayList<>();
        // Layer 0 starts three requests at once and other layers two, both capped at nine in
        // total, until a layer config replaces these in load.
        if (layer != 0) {
            parallelNum = 2;
            loadDepth = 9;
        } else {
            parallelNum = 3;
            loadDepth = 9;
        }
    }

    public boolean isLoading() {
        return LOADING_NETWORKING == state;
    }

    /**
     * Leaves a running load alone and otherwise returns to idle, so a later load call starts fresh
     * instead of returning early.
     */
    void resetState() {
        if (state == LOADING_NETWORKING) {
        } else {
            state = LOADER_IDLE;
        }
    }

    public boolean isLoaded() {
        return LOADED_SUCCESS == state;
    }

    /**
     * Affects filtering and reporting from the next load on; requests already started keep the
     * config they were created with.
     */
    void setSlot(@NonNull AdLoader.AdPositionState slot) {
        chanceInfo = slot.config;
        this.slot = slot;
    }

    public int getState() {
        return state;
    }

    void setSceneTag(String sceneTag) {
        this.sceneTag = sceneTag;
    }

    /**
     * Each branch fires only when the state actually changes, so several ads arriving in one load
     * report and notify once; a success after an error, or an error after a success, still fires.
     */
    private void finishLoad(boolean success, boolean fromCache) {
        if (success) {
            if (state != LOADED_SUCCESS) {
                state = LOADED_SUCCESS;
                reportLoadResult(fromCache, ON_RESULT_SUCCESS);
                listener.onLoadSuccess(this);
            }
        } else {
            if (state != LOADED_ERROR) {
                state = LOADED_ERROR;
                reportLoadResult(fromCache, ON_RESULT_ERROR);
                listener.onLoadFailed(this);
            }
        }
    }

    /**
     * Abandoned results are dropped outright; otherwise the UI path only moves on to the next
     * bean, and the id and error code travel in the message but are not used.
     */
    public void postLoadFailed(int id, @NonNull AdErrorCode errorCode, boolean inUI, boolean abandoned) {
        if (abandoned) {
            return;
        }
        if (!inUI) {
            Message msg = handler.obtainMessage(MSG_LOAD_FAILED, errorCode);
            msg.arg1 = id;
            msg.sendToTarget();
        } else {
            loadNext();
        }

    }

    /**
     * A timeout is handled like a failure: it frees a slot for the next pending bean.
     */
    public void postTimeout(int id, boolean inUI) {
        if (!inUI) {
            Message msg = handler.obtainMessage(MSG_TIMEOUT);
            msg.arg1 = id;
            msg.sendToTarget();
        } else {
            loadNext();
        }
    }

    /**
     * Returns true when a load is already running or has started, false when no bean passes
     * filtering or none could start; those false paths set the error state without finishLoad, so
     * the dispatcher is not notified.
     */
    public boolean load(Activity activity) {
        // The timestamps are refreshed even when the call returns early below, which restarts the
        // best-wait window of a load already in progress.
        lastRequestTime = SystemClock.elapsedRealtime();
        requestStartTime = SystemClock.elapsedRealtime();
        if (state == LOADING_NETWORKING) {
            return true;
        }
        state = LOADING_NETWORKING;
        loadedAds.clear();

        // 优先从预缓存取广告
        AdController cached = (AdController) adCache.pollPreparedAd();
        // A pooled ad goes through deliverAd with fromCache true, which calls finishLoad(true,
        // true) at once: no bean is filtered, no request starts and no best-wait timer is posted.
        if (cached != null) {
            cached.setHidden(true);
            cached.setEcpm(sceneTag);
            deliverAd(0, cached, true, true, false);
            return true;
        }

        List<ItemBean> request = filterBeans(chanceInfo.getAdRequestStrategy(), layer);
        if (ListUtils.isEmpty(request)) {
            state = LOADED_ERROR;
            return false;
        }
        AdPolicy.recordRequest(chanceInfo.getAdPositionTag(), layer);
        ParameterBean.LayerConf layerConf = ParametersConfig.getLayerConfig(ParametersConfig.nativeConfigs,
                chanceInfo.getAdPositionTag(), layer);
        // Without a layer config the values from the constructor or a previous load stay in force.
        if (layerConf != null) {
            parallelNum = layerConf.getParalNum();
            loadDepth = layerConf.getLoadDeep();
            bestWaitTime = layerConf.getBestWaitTime();
            timeOut = layerConf.getTimeOut();
        }
        activityRef = new WeakReference<>(activity);
        pendingBeans = request;
        // With parallelNum 3 and five beans, three requests start; the loop stops early when
        // loadOneAd returns null because the beans ran out or loadDepth was reached.
        int started = 0;
        while (true) {
            if (ListUtils.isEmpty(pendingBeans)) {
                break;
            }
            if (loadOneAd(activity) != null) {
                started++;
            } else {
                break;
            }
            if (started >= parallelNum) {
                break;
            }
        }
        if (started <= 0) {
            state = LOADED_ERROR;
            return false;
        }
        // This timer lets a load finish while requests are still running, provided an ad was
        // pooled by then; it uses the uptime clock while the window itself is measured with
        // elapsedRealtime.
        handler.postAtTime(new Runnable() {
            @Override
            public void run() {
                if (isLoading()) {
                    checkBestWait();
                }
            }
        }, SystemClock.uptimeMillis() + bestWaitTime);
        AdEventTracker.trackRequest(chanceInfo.getAdPositionTag(), layer, chanceInfo.getChanceKey(),
                chanceInfo.getChanceValue());
        return true;
    }

    /**
     * Declares success only when the pool holds an ad; with bestWaitTime 1000, an ad at 400 ms
     * while another request is still loading waits, while an ad at 1200 ms, or at 400 ms with
     * nothing else loading, finishes at once. An empty pool never fails the load here.
     */
    private void checkBestWait() {
        if (!isLoading()) {
            return;
        }
        if (adCache.size() > 0 && !isLoaded()) {
            long duration = SystemClock.elapsedRealtime() - lastRequestTime;
            if (duration > bestWaitTime) {
                finishLoad(true, false);
            } else {
                // within the wait window, keep waiting while a request is still in flight
                boolean found = false;
                for (AdRequest request : loadedAds) {
                    if (!request.finished && request.status == LOADING_NETWORKING) {
                        found = true;
                        break;
                    }
                }
                if (!found) {
                    finishLoad(true, false);
                }
            }
        }
    }

    /**
     * Called after a failure or timeout: starts at most one replacement request, then checks
     * whether the load as a whole has failed.
     */
    private void loadNext() {
        if (!isLoading()) {
            return;
        }
        Activity activity = activityRef == null
                ? null : activityRef.get();
        if (activity == null) {
            checkAllFailed();
            return;
        }
        loadOneAd(activity);
        checkAllFailed();
    }

    /**
     * A request keeps the load alive while unfinished and loading or once it succeeded; with none
     * such, including an empty list, the load fails. The shown callers ignore the return value.
     */
    private boolean checkAllFailed() {
        boolean allFailed = true;
        for (AdRequest request : loadedAds) {
            if ((!request.finished && request.status == LOADING_NETWORKING) || request.status == LOADED_SUCCESS) {
                allFailed = false;
                break;
            }
        }
        if (allFailed) {
            finishLoad(false, false);
        }
        return allFailed;
    }

    /**
     * Beans whose request refuses to start are consumed and skipped without entering loadedAds, so
     * they do not count toward loadDepth.
     */
    private AdRequest loadOneAd(Activity activity) {
        ItemBean bean;
        AdRequest request;
        // keep taking beans until one request starts
        do {
            if (ListUtils.isEmpty(pendingBeans)) {
                return null;
            }
            // With loadDepth 9 and nine started requests, no further bean is taken and the limit
            // is reported with the layer and depth.
            if (loadedAds.size() >= loadDepth) {
                ReportSink.report("", layer
                        + StringDecoder.decode("")
                        + loadDepth);
                return null;
            }
            bean = AdUtils.selectBean(pendingBeans);
            pendingBeans.remove(bean);
            request = new AdRequest(this, slot.config, layer, sceneTag);
            request.setTimeout(timeOut);
        } while (!request.start(activity, bean));
        loadedAds.add(request);
        return request;
    }

    /**
     * Fresh ads are tracked and pooled before the best-wait check; cached ads skip both and finish
     * the load directly. checkBestWait itself returns when no load is running.
     */
    public void deliverAd(int id, @NonNull AdController ad, boolean inUI, boolean fromCache, boolean timedOut) {
        if (!inUI) {
            handler.obtainMessage(LOADER_IDLE, new LoadMessage(id, ad, fromCache, timedOut))
                    .sendToTarget();
            return;
        }
        if (!fromCache) {
            AdEventTracker.trackLoaded(ad.getBeanId(), ad.getAdPositionTag(), ad.getAdTypeId(), ad.getBean().getLayer(),
                    ad.getAdType(), chanceInfo.getChanceKey(), chanceInfo.getChanceValue(), timedOut);
        }
        if (fromCache) {
            finishLoad(true, true);
        } else {
            adCache.add(ad);
            if (timedOut) {
                if (state == LOADING_NETWORKING) {
                    checkBestWait();
                }
            } else {
                checkBestWait();
            }
        }
    }

    /**
     * Removes the next prepared ad from the pool, so each ad is handed out once.
     */
    public AdController getCachedAd() {
        return (AdController) adCache.pollPreparedAd();
    }

    /**
     * Bound to the main looper, so messages posted from any thread are handled on the main thread.
     */
    @SuppressLint("HandlerLeak")
    private class MainHandler extends Handler {

        MainHandler() {
            super(Looper.getMainLooper());
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            // Each case re-enters the public method with inUI true, which takes the direct path
            // instead of posting again.
            switch (msg.what) {
                case MSG_LOAD_FAILED:
                    postLoadFailed(msg.arg1, (AdErrorCode) msg.obj, true, false);
                    break;
                case MSG_TIMEOUT:
                    postTimeout(msg.arg1, true);
                    break;
                case LOADER_IDLE:
                    // A delivery message without a payload is ignored.
                    if (msg.obj != null) {
                        LoadMessage obj = (LoadMessage) msg.obj;
                        deliverAd(obj.id, obj.ad, true, obj.fromCache, obj.timedOut);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Only reports; the loader's state is driven by deliverAd, not by this callback.
     */
    @Override
    public void onAdLoaded(@NonNull AdController ad) {
        AdStatsReporter.reportAdLoaded(ad.getBean().getName(), ad.getBean().getrType(), ad.getBeanId(),
                ad.getAdPositionTag(), ad.getAdTypeId(), ad.getBean().getLayer(), ad.getBean().getCType(),
                chanceInfo.getChanceKey(), chanceInfo.getChanceValue());
    }

    /**
     * Tracks the failure and tells the slot's callback; it does not start another request.
     */
    @Override
    public void onAdFailed(@NonNull AdController ad) {
        AdEventTracker.trackFailed(ad.getBeanId(), ad.getAdPositionTag(), ad.getAdTypeId(), ad.getBean().getLayer(),
                ad.getBean().getCType(), chanceInfo.getChanceKey(), chanceInfo.getChanceValue());
        if (slot != null && slot.callback != null) {
            slot.callback.onAdFailed();
        }
    }

    /**
     * When the bean has no real eCPM its name is used instead, and that string goes to the show
     * report, the tracker and the parsed eCPM alike.
     */
    @Override
    public void onAdShown(@NonNull AdController ad) {
        String ecpm = ad.getBean().getRealEcpm();
        if (TextUtils.isEmpty(ecpm)) {
            ecpm = ad.getBean().getName();
        }
        PriviTroSdk.getReport().onAdShow(3, ecpm, ad.getBeanId(), ad.getAdPositionTag(),
                ad.getAdTypeId(), ad.getBean().getLayer(), ad.getBean().getCType(),
                chanceInfo.getChanceKey(), chanceInfo.getChanceValue());
        AdEventTracker.trackShow(ecpm, ad.getBean().getrType(), ad.getBeanId(),
                ad.getAdPositionTag(), ad.getAdTypeId(), ad.getBean().getLayer(), ad.getBean().getCType(),
                chanceInfo.getChanceKey(), chanceInfo.getChanceValue());
        // Must run before getShowTime is read below.
        ad.recordShowTime();
        Pair<String, String> types = AdStatsReporter.splitAdTypeId(ad.getBean().getAdTypeId());
        AdStatsReporter.reportAdShow(ad.getAdPositionTag(), chanceInfo.getChanceValue(), ad.getEcpm(),
                ad.getShowTime(), SystemClock.elapsedRealtime()
                        - ad.getCreateTime(), layer,
                ad.getBeanId(), types.getFirst(), types.getSecond(), AdStatsReporter.parseEcpm(ecpm));
        // The split type id is passed here as second then first, the reverse of the order given to
        // reportAdShow.
        AdPolicy.recordShow(types.getSecond(), types.getFirst(), ParametersConfig.nativeConfigs.get(chanceInfo.getAdPositionTag()), chanceInfo.getAdPositionTag(), ad.getBean());
    }

    /**
     * The click delay is measured from the ad's display time, and the parsed eCPM comes from the
     * bean name, not from the real eCPM.
     */
    @Override
    public void onAdClicked(@NonNull AdController ad) {
        if (slot != null && slot.callback != null) {
            slot.callback.onAdClicked();
        }
        AdEventTracker.trackClick(ad.getBeanId(), ad.getAdPositionTag(), ad.getAdTypeId(), ad.getBean().getLayer(),
                ad.getAdType(), chanceInfo.getChanceKey(), chanceInfo.getChanceValue());
        Pair<String, String> types = AdStatsReporter.splitAdTypeId(ad.getBean().getAdTypeId());
        AdStatsReporter.reportAdClicked(ad.getAdPositionTag(), chanceInfo.getChanceValue(), ad.getEcpm(),
                SystemClock.elapsedRealtime() - ad.getDisplayTime(), layer,
                ad.getBeanId(), types.getFirst(), types.getSecond(), AdStatsReporter.parseEcpm(ad.getBean().getName()));
    }

    /**
     * The close report carries how long the ad was displayed, from its display time to now.
     */
    @Override
    public void onAdClosed(@NonNull AdController ad) {
        if (slot != null && slot.callback != null) {
            slot.callback.onAdClosed();
        }
        Pair<String, String> types = AdStatsReporter.splitAdTypeId(ad.getBean().getAdTypeId());
        AdStatsReporter.reportAdClosed(ad.getAdPositionTag(), chanceInfo.getChanceValue(), ad.getEcpm(), SystemClock.elapsedRealtime()
                - ad.getDisplayTime(), layer, ad.getBeanId(), types.getFirst(), types.getSecond());
    }

    /**
     * Carries deliverAd's arguments across the handler hop.
     */
    private static class LoadMessage {
        int id;
        AdController ad;
        boolean fromCache;
        boolean timedOut;

        LoadMessage(int id, @NonNull AdController ad, boolean fromCache, boolean timedOut) {
            this.id = id;
            this.ad = ad;
            this.fromCache = fromCache;
            this.timedOut = timedOut;
        }
    }

    @Nullable
    private List<ItemBean> filterBeans(@Nullable List<ItemBean> beans, int layer) {
        if (beans == null || beans.isEmpty()) {
            return null;
        }
        String adPositionTag = chanceInfo.getAdPositionTag();
        boolean layerEnabled = AdPolicy.isLayerEnabled(ParametersConfig.nativeConfigs, adPositionTag, layer);
        if (!layerEnabled) {
            return null;
        }
        // The mediation config state is recorded in the analytics event below and also gates which
        // beans survive.
        boolean isGmConfigReady = GMMediationAdSdk.configLoadSuccess();
        Map<String, Object> attrMap = new HashMap<>();
        attrMap.put(StringDecoder.decode(""), layer);
        attrMap.put(StringDecoder.decode(""), adPositionTag);
        attrMap.put(StringDecoder.decode(""), chanceInfo.getChanceKey());
        attrMap.put(StringDecoder.decode(""), chanceInfo.getChanceValue());
        attrMap.put(StringDecoder.decode(""), isGmConfigReady);
        AnalyticsProxy.getInstance().record(StringDecoder.decode(""),
                attrMap);
        // Filtering works on a copy through the iterator, so removing while iterating is allowed
        // and the shared strategy list keeps every bean.
        List<ItemBean> copy = new ArrayList<>(beans);
        final ListIterator<ItemBean> iterator = copy.listIterator();
        while (iterator.hasNext()) {
            ItemBean bean = iterator.next();
            String adTypeId = bean.getAdTypeId();
            if (adTypeId == null || !AdTypes.SUPPORTED_IDS.contains(adTypeId)) {
                iterator.remove();
                continue;
            }
            // Beans whose type id has this prefix are dropped while the mediation SDK's config has
            // not loaded.
            if (!isGmConfigReady && adTypeId.startsWith(StringDecoder.decode(""))) {
                iterator.remove();
                continue;
            }
            if (bean.getLayer() != layer) {
                iterator.remove();
                continue;
            }
            String id = bean.getId();
            if (TextUtils.isEmpty(id)) {
                iterator.remove();
                continue;
            }
            // A bean needs a non-empty id and a positive CPM, then must still be enabled by the
            // policy for its id, ctype and id type.
            if (bean.getCpm() <= 0) {
                iterator.remove();
                continue;
            }
            String ctype = bean.getCType();
            String idType = bean.getIdType();
            boolean itemEnabled = AdPolicy.isItemEnabled(ParametersConfig.nativeConfigs, adPositionTag,
                    id, ctype, idType);
            if (!itemEnabled) {
                iterator.remove();
            }
        }
        return copy;
    }

    /**
     * The cache count is taken after the poll, so it is the number of ads left in the pool, and is
     * 0 for network loads.
     */
    private void reportLoadResult(boolean fromCache, int code) {
        int cacheCount = fromCache ? adCache.size() : 0;
        AdInfo slotConfig = slot.config;
        // A missing slot config still reports, with a fallback tag and a null chance value.
        String adPositionTag = slotConfig == null ? StringDecoder.decode("") : slotConfig.getAdPositionTag();
        String chanceValue = slotConfig == null ? null : slotConfig.getChanceValue();
        AdStatsReporter.reportLoadFinished(adPositionTag, chanceValue,
                sceneTag, fromCache, cacheCount, String.valueOf(code),
                SystemClock.elapsedRealtime() - requestStartTime, layer);
    }

}
