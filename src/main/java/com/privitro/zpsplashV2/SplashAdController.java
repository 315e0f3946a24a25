/*
 * Runs one layer of splash ad loading for a slot. startLoad either hands back an ad already in
 * adPool or filters the chance's candidate items, starts up to parallelNum loaders and posts a
 * check for bestWaitTime later. Loader callbacks come in through dispatchResult,
 * dispatchLoadFailed and dispatchTimeout; when called with inHandle false they are reposted to the
 * main-looper handler, which calls them again with inHandle true. Each failure or timeout starts
 * at most one more candidate through loadNext, until loadDeep loaders exist or candidates run out.
 * finish then sets state to 103 or 104, reports, and tells the dispatcher; the ad lifecycle
 * callbacks forward to the slot listener and report stats.
 */
package com.privitro.zpsplashV2;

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
import com.privitro.new1.AdErrorCode;
import com.privitro.new1.AdTypes;
import com.privitro.sdk.PriviTroSdk;
import com.privitro.utils.AdStatsReporter;
import com.privitro.utils.AdUtils;
import com.privitro.utils.ListUtils;
import com.privitro.zpinterstitialV2.InterstitialAdPool;
import com.vallelia.cleaner.StringDecoder;
import com.kunyu.lib.app_proxy.analytics.AnalyticsProxy;

import dl.logging.ReportSink;
import dl.util.Pair;
import dl.policy.AdPolicy;
import dl.tracking.AdEventTracker;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;

class SplashAdController implements AdLifecycleListener {
    /**
     * Loaded ads waiting to be shown; dispatchResult adds to it, pollAd and startLoad take from
     * it, and a non-empty pool is what lets checkBestWait finish with success.
     */
    private final InterstitialAdPool adPool = new InterstitialAdPool();
    private Activity activity;
    private SplashChance chance;
    private SplashAdManager.SplashSlot slot;
    private SplashDispatcher dispatcher;
    /**
     * Selects both the candidate items (their layer must equal this) and the layer config that
     * startLoad applies.
     */
    int layer;
    // 状态：101 初始，102 请求中，103 已就绪，104 失败
    private int state = 101;
    /**
     * Defaults only; the constructor resets parallelNum and loadDeep, and startLoad overwrites all
     * four limits when a layer config exists.
     */
    private int parallelNum = 2;
    private int loadDeep = 6;
    /**
     * Milliseconds after startLoad during which a loaded ad waits for loaders still in flight;
     * after that, any pooled ad finishes the request.
     */
    private long bestWaitTime = 1000;
    /**
     * Per-loader timeout handed to each SplashAdLoader.
     */
    private long timeOut = 1500;
    private String sceneTag;
    /**
     * Candidates not yet given to a loader; createLoader removes each item it picks, whether or
     * not its load starts.
     */
    private List<ItemBean> pendingItems;
    /**
     * Start of the request, used for the load duration in reportState.
     */
    private Long requestTime;

    /**
     * Layer 0 starts 3 loaders at once and other layers 2, both allowing 9 loaders in total, until
     * startLoad applies a layer config.
     */
    SplashAdController(@NonNull SplashDispatcher dispatcher, @NonNull SplashAdManager.SplashSlot slot, int layer) {
        this.slot = slot;
        this.dispatcher = dispatcher;
        this.chance = slot.chance;
        this.layer = layer;
        this.loaders = new ArrayList<>();

        if (layer != 0) {// 非首层默认并发2条
            parallelNum = 2;
            loadDeep = 9;
        } else {
            parallelNum = 3; // 首层默认并发3条
            loadDeep = 9;// 默认加载深度9
        }
    }

    /**
     * Every loader started in the current request; startLoad clears it, its size is checked
     * against loadDeep, and checkAllFailed scans it.
     */
    private List<SplashAdLoader> loaders;

    private final Handler handler = new MainThreadHandler();

    /**
     * A loader whose load returns false is dropped and the loop picks the next item, so one call
     * can use up several items. Returns null when no items remain or loadDeep loaders already
     * exist; with loadDeep 9 and 9 loaders, nothing more starts even if items remain.
     */
    private SplashAdLoader createLoader() {
        while (true) {
            if (ListUtils.isEmpty(pendingItems)) {
                return null;
            }
            if (loaders.size() >= loadDeep) {
                ReportSink.log("", layer + StringDecoder.decode("") + loadDeep);
                return null;
            }
            ItemBean itemBean = AdUtils.selectBean(pendingItems);
            pendingItems.remove(itemBean);
            SplashAdLoader loader = new SplashAdLoader(this, slot.chance, layer, sceneTag);
            loader.setTimeout(timeOut);
            if (loader.load(activity, itemBean)){
                loaders.add(loader);
                return loader;
            }
        }
    }

    /**
     * Runs after a loader fails or times out: starts at most one replacement, then ends the
     * request as failed if nothing is left alive.
     */
    private void loadNext() {
        if (!isRequesting()) {
            return;
        }
        createLoader();
        checkAllFailed();
    }

    /**
     * A loader is still alive if it is loading and not timed out, or has loaded. With no live
     * loader, which includes an empty list, the request finishes as failed.
     */
    private boolean checkAllFailed() {
        boolean allFail = true;
        for (SplashAdLoader loader : loaders) {
            // 102 加载中，103 加载成功
            if ((!loader.isTimeout && loader.state == 102) || loader.state == 103) {
                allFail = false;
                break;
            }
        }
        if (allFail) {
            finish(false, false);
        }
        return allFail;
    }
    /**
     * Acts only while requesting with at least one pooled ad. Within bestWaitTime it finishes only
     * once no loader is still loading; after it, it finishes at once. Example: bestWaitTime 1000,
     * an ad at 400 ms while another loader runs waits, and the check posted by startLoad runs this
     * again.
     */
    private void checkBestWait() {
        if (!isRequesting()) {
            return;
        }
        if(adPool.size() > 0 && !isLoaded() ){
            if(SystemClock.elapsedRealtime() - startTime <=  bestWaitTime){
                boolean hasRequest = false;
                for(SplashAdLoader loader:loaders){
                    if((!loader.isTimeout && loader.state == 102)){
                        hasRequest = true;
                        break;
                    }
                }
                if(!hasRequest){
                    finish(true, false);
                }
                return;
            }else{
                finish(true, false);
            }
        }

    }
    @Override
    public void onClosed(@NonNull SplashAd2 ad) {
        if (slot != null && slot.listener != null) {
            slot.listener.onAdClosed();
        }
        Pair<String,String> adTypePair = AdStatsReporter.splitAdTypeId(ad.getItem().getAdTypeId());
        AdStatsReporter.reportAdClosed(ad.getAdPositionTag(), chance.getChanceValue(), ad.getAdSource(), SystemClock.elapsedRealtime() - ad.getShownTime(),
                layer, ad.getItemId(), adTypePair.getFirst(), adTypePair.getSecond());
    }

    @Override
    public void onShown(@NonNull SplashAd2 ad) {
        String realEcpm = ad.getItem().getRealEcpm();
        if(TextUtils.isEmpty(realEcpm)){
            realEcpm = ad.getItem().getName();
        }
        PriviTroSdk.getReport().onAdShow(2, realEcpm, ad.getItemId(), ad.getAdPositionTag(), ad.getAdTypeId(), ad.getItem().getLayer(),ad.getItem().getCType(), chance.getChanceKey(),chance.getChanceValue());
        AdEventTracker.trackShow(realEcpm, ad.getItem().getrType(), ad.getItemId(), ad.getAdPositionTag(), ad.getAdTypeId(), ad.getItem().getLayer(), ad.getItem().getCType(), chance.getChanceKey(), chance.getChanceValue());
        ad.markShownTime();
        Pair<String,String> adTypePair = AdStatsReporter.splitAdTypeId(ad.getItem().getAdTypeId());
        AdStatsReporter.reportAdShow(ad.getAdPositionTag(), chance.getChanceValue(), ad.getAdSource(), ad.isPendingReload(), SystemClock.elapsedRealtime() - ad.getCreatedTime(),
                layer, ad.getItemId(), adTypePair.getFirst(), adTypePair.getSecond(), AdStatsReporter.parseEcpm(realEcpm));
        AdPolicy.recordShow(adTypePair.getSecond(), adTypePair.getFirst(), ParametersConfig.splashConfigs.get(chance.getAdPositionTag()), chance.getAdPositionTag(), ad.getItem());

    }

    @Override
    public void onFailed(@NonNull SplashAd2 ad) {
        AdEventTracker.trackFailed(ad.getItemId(), ad.getAdPositionTag(), ad.getAdTypeId(), ad.getItem().getLayer(),
                ad.getItem().getCType(), chance.getChanceKey(), chance.getChanceValue());
        if (slot != null && slot.listener != null) {
            slot.listener.onAdFailed();
        }
    }

    /**
     * Returns a finished controller to the initial state; a request still running is left as it
     * is.
     */
    void onAdSlotReset() {
        if (state != 102) {
            state = 101;
        }
    }

    /**
     * Moves the controller to another slot; chance follows the new slot.
     */
    void bindSlot(@NonNull SplashAdManager.SplashSlot slot) {
        this.chance = slot.chance;
        this.slot = slot;
    }

    @Override
    public void onLoaded(@NonNull SplashAd2 ad) {
        AdStatsReporter.reportAdLoaded(ad.getItem().getName(), ad.getItem().getrType(), ad.getItemId(), ad.getAdPositionTag(),
                ad.getAdTypeId(), ad.getItem().getLayer(), ad.getItem().getCType(), chance.getChanceKey(), chance.getChanceValue());

    }
    void setSceneTag(String sceneTag) {
        this.sceneTag = sceneTag;
    }

    /**
     * Base time for the bestWaitTime comparison in checkBestWait.
     */
    private long startTime;

    /**
     * Both timestamps are reset even when a request is already running, in which case it returns
     * true at once. A pooled ad ends the request through dispatchResult with skipRecord, so no
     * loader starts. Returns false, setting 104 without calling the dispatcher, when no item
     * passes the filter or no loader starts.
     */
    public boolean startLoad(Activity activity) {
        startTime = SystemClock.elapsedRealtime();
        requestTime = SystemClock.elapsedRealtime();
        if (state == 102) {
            return true;
        }
        state = 102;
        loaders.clear();
        // The cached ad is marked as a pending reload and tagged with the scene before it is
        // dispatched as the result.
        SplashAd2 cachedAd = (SplashAd2) adPool.pollPreparedAd();
        if (cachedAd != null) {
            cachedAd.setPendingReload(true);
            cachedAd.setAdSource(sceneTag);
            dispatchResult(0, cachedAd, true, true, false);
            return true;
        }
        List<ItemBean> validItems = filterItems(chance.getAdRequestStrategy(), layer);
        if (ListUtils.isEmpty(validItems)) {
            state = 104;
            return false;
        } else {
            AdPolicy.recordRequest(chance.getAdPositionTag(), layer);

            // Layer config, when present, replaces all four loading limits for this request.
            ParameterBean.LayerConf layerConf = ParametersConfig.getLayerConfig(ParametersConfig.splashConfigs, chance.getAdPositionTag(), layer);
            if (layerConf != null) {
                parallelNum = layerConf.getParalNum();
                loadDeep = layerConf.getLoadDeep();
                bestWaitTime  = layerConf.getBestWaitTime();
                timeOut = layerConf.getTimeOut();
            }
        }
        this.activity = activity;
        this.pendingItems = validItems;
        // count grows only for loaders that started; with parallelNum 3 and two loadable items,
        // count ends at 2 when createLoader returns null.
        int count = 0;
        while (!ListUtils.isEmpty(validItems) &&
                createLoader() != null) {
            if (++count >= parallelNum) {
                break;
            }
        }
        if (count <= 0) {
            state = 104;
            return false;
        }
        // Scheduled on the uptime clock, while checkBestWait measures with elapsedRealtime.
        handler.postAtTime(new Runnable() {
            @Override
            public void run() {
                    if (!isRequesting())
                        return;
                    checkBestWait();
            }
        }, SystemClock.uptimeMillis() + bestWaitTime);


        AdEventTracker.trackRequest(chance.getAdPositionTag(), layer, chance.getChanceKey(), chance.getChanceValue());
        return true;
    }

    public boolean isRequesting() {
        return 102 == state;
    }

    public int getState() {
        return state;
    }

    /**
     * Clears the activity on either outcome. A second call with the same outcome does nothing, so
     * the report and the dispatcher call happen once for it; reportState gets 200 for success and
     * 201 for failure.
     */
    private void finish(boolean success, boolean cached) {
        activity = null;
        if (success) {
            if (state != 103) {
                state = 103;
                reportState(cached, 200);
                dispatcher.onSuccess(this);
            }
        } else {
            if (state != 104) {
                state = 104;
                reportState(cached, 201);
                dispatcher.onFailure(this);
            }
        }
    }

    public boolean isLoaded() {
        return 103 == state;
    }

    @Override
    public void onClicked(@NonNull SplashAd2 ad) {
        if (slot != null && slot.listener != null) {
            slot.listener.onAdClicked();
        }
        AdEventTracker.trackClicked(ad.getItemId(), ad.getAdPositionTag(),
                ad.getAdTypeId(), ad.getItem().getLayer(), ad.getAdType(), chance.getChanceKey(), chance.getChanceValue());

        Pair<String,String> adTypePair = AdStatsReporter.splitAdTypeId(ad.getItem().getAdTypeId());
        AdStatsReporter.reportAdClicked(ad.getAdPositionTag(), chance.getChanceValue(), ad.getAdSource(), SystemClock.elapsedRealtime() - ad.getShownTime(),
                layer, ad.getItemId(), adTypePair.getFirst(), adTypePair.getSecond(), AdStatsReporter.parseEcpm(ad.getItem().getName()));
    }

    /**
     * Carries dispatchResult's arguments through a handler message.
     */
    private static class LoadResult {
        int requestId;
        SplashAd2 ad;
        boolean skipRecord;
        boolean fromCache;

        LoadResult(int requestId, @NonNull SplashAd2 ad, boolean skipRecord,boolean fromCache) {
            this.requestId = requestId;
            this.ad = ad;
            this.skipRecord = skipRecord;
            this.fromCache = fromCache;
        }
    }

    /**
     * skipRecord marks the pool hit from startLoad: it finishes with success at once, with no
     * tracking and no pooling. Other ads are tracked, pooled and passed to checkBestWait; with
     * cache set that check runs only while requesting.
     */
    public void dispatchResult(int requestId, @NonNull SplashAd2 ad, boolean inHandle, boolean skipRecord, boolean cache) {
        if (!inHandle) {
            handler.obtainMessage(101, new LoadResult(requestId, ad, skipRecord, cache)).sendToTarget();
            return;
        }
        if(!skipRecord){
             AdEventTracker.trackLoaded(ad.getItemId(), ad.getAdPositionTag(),
                    ad.getAdTypeId(), ad.getItem().getLayer(), ad.getAdType(), chance.getChanceKey(), chance.getChanceValue(), cache);
        }
        if (skipRecord) {
            finish(true, true);
            return;
        }
        adPool.add(ad);
        if(cache){
            if(state == 102 ){
                checkBestWait();
            }
            return;
        }
        checkBestWait();

    }

    /**
     * A loader timeout moves on to the next candidate on the main thread.
     */
    public void dispatchTimeout(int requestId, boolean inHandle) {
        if (!inHandle) {
            Message message = handler.obtainMessage(103);
            message.arg1 = requestId;
            message.sendToTarget();
            return;
        }
        loadNext();
    }

    /**
     * Failures flagged timedOut are dropped before any repost; only the others start a replacement
     * loader.
     */
    public void dispatchLoadFailed(int requestId, @NonNull AdErrorCode errorCode, boolean inHandle, boolean timedOut) {
        if (timedOut) {
            return;
        }
        if (!inHandle) {
            Message message = handler.obtainMessage(102, errorCode);
            message.arg1 = requestId;
            message.sendToTarget();
            return;
        }
        loadNext();
    }

    /**
     * Takes a loaded ad out of the pool, leaving it out for later calls.
     */
    public SplashAd2 pollAd() {
        return (SplashAd2) adPool.pollPreparedAd();
    }

    @Nullable
    private List<ItemBean> filterItems(@Nullable List<ItemBean> items, int layer) {
        if (items == null || items.isEmpty()) {
            return null;
        }
        String positionTag = chance.getAdPositionTag();
        // 判断当前广告位该层级是否可加载
        if (!AdPolicy.isLayerEnabled(ParametersConfig.splashConfigs, positionTag, layer)) {
            return null;
        }
        boolean configLoaded = GMMediationAdSdk.configLoadSuccess();
        // 上报聚合SDK配置加载状态
        Map<String, Object> param = new HashMap<>();
        param.put(StringDecoder.decode(""), layer);
        param.put(StringDecoder.decode(""), positionTag);
        param.put(StringDecoder.decode(""), chance.getChanceKey());
        param.put(StringDecoder.decode(""), chance.getChanceValue());
        param.put(StringDecoder.decode(""), configLoaded);
        AnalyticsProxy.getInstance().record(StringDecoder.decode(""), param);

        // 逐条过滤候选广告源，保持原有顺序
        List<ItemBean> filterResult = new ArrayList<ItemBean>(items);
        ListIterator<ItemBean> iterator = filterResult.listIterator();
        while (iterator.hasNext()) {
            ItemBean itemBean = iterator.next();
            String adType = itemBean.getAdTypeId();
            // 过滤不支持的广告源
            if (adType == null || !AdTypes.SUPPORTED_TYPES.contains(adType)) {
                iterator.remove();
                continue;
            }
            // 聚合配置未加载成功时过滤对应广告源
            if (!configLoaded) {
                if (adType.startsWith(StringDecoder.decode(""))) {
                    iterator.remove();
                    continue;
                }
            }

            // 过滤非当前层级数据
            if (itemBean.getLayer() != layer) {
                iterator.remove();
                continue;
            }
            // 过滤id为空的数据
            String id = itemBean.getId();
            if (TextUtils.isEmpty(id)) {
                iterator.remove();
                continue;
            }
            // 过滤cpm 为0或负数的数据
            if (itemBean.getCpm() <= 0) {
                iterator.remove();
                continue;
            }
            String cType = itemBean.getCType();
            String idType = itemBean.getIdType();
            // 过滤关闭idType,cType

            if (!AdPolicy.isItemEnabled(ParametersConfig.splashConfigs, positionTag, id, cType, idType)) {
                iterator.remove();
            }

        }
    return filterResult;

    }

    /**
     * The state parameter is the 200/201 result code and hides the field. The pool size is
     * reported only for cached results; otherwise 0 is reported.
     */
    private void reportState(boolean cached, int state) {
        int adCount = 0;
        if (cached) {
            adCount = adPool.size();
        }
        String adPosition = slot.chance != null ? slot.chance.getAdPositionTag() : StringDecoder.decode("");
        String chance = slot.chance != null ? slot.chance.getChanceValue() : null;
        AdStatsReporter.reportLoadFinished(adPosition, chance, sceneTag, cached, adCount, String.valueOf(state),
                SystemClock.elapsedRealtime() - requestTime, layer);
    }

    @SuppressLint("HandlerLeak")
    private class MainThreadHandler extends Handler {
        MainThreadHandler() {
            super(Looper.getMainLooper());
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            // 101 加载结果，102 加载失败，103 继续加载
            switch (msg.what) {
                case 101:
                    if (msg.obj != null) {
                        LoadResult result = (LoadResult) msg.obj;
                        // The cast relies on every 101 message carrying a LoadResult, as
                        // dispatchResult builds them.
                        dispatchResult(result.requestId, result.ad, true, result.skipRecord, result.fromCache);
                    }
                    break;
                case 102:
                    // Passes timedOut false, since timed-out failures were never posted.
                    dispatchLoadFailed(msg.arg1, (AdErrorCode) msg.obj, true, false);
                    break;
                case 103:
                    dispatchTimeout(msg.arg1, true);
                    break;
            }
        }
    }

}
