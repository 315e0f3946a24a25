/*
 * Runs one layer of interstitial loading for an ad position and relays the shown ad's events.
 * loadAd first serves a prepared ad from the pool; otherwise it filters configured items to this
 * layer, starts up to parallelNum AdLoaders (at most loadDepth in total) and posts a best-wait
 * check. Loader results arrive through handleAdLoaded, dispatchLoadFailed and dispatchTimeout;
 * calls with dispatch or fetched false are posted to MessageHandler on the main looper and
 * re-enter with those flags true. Loaded ads go into adPool, and finish moves state to loaded or
 * failed and notifies loaderListener. As InterstitialAdListener it forwards show, click, close and
 * reward to the request callback and reports stats.
 */
package com.privitro.zpinterstitialV2;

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
import com.privitro.new1.AdInfo;
import com.privitro.new1.AdTypes;
import com.privitro.new1.BaseAd;
import com.privitro.sdk.PriviTroSdk;
import com.privitro.utils.AdStatsReporter;
import com.privitro.utils.AdUtils;
import com.privitro.utils.ListUtils;
import com.vallelia.cleaner.StringDecoder;
import com.kunyu.lib.app_proxy.analytics.AnalyticsProxy;

import dl.policy.AdPolicy;
import dl.util.Pair;
import dl.logging.ReportSink;
import dl.tracking.AdEventTracker;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;

class InterstitialAdLoader implements InterstitialAdListener {
    /**
     * Layer index of this loader; passed to each AdLoader, to layer config lookups and to every
     * stats report.
     */
    int layer;
    /**
     * Held only for the duration of a request; finish() clears it.
     */
    private Activity activity;
    /**
     * Loaders started by the current request; cleared at the start of each new load, and its size
     * is compared with loadDepth.
     */
    private List<AdLoader> adLoaders;
    private InterstitialAdMarker adConfig;
    private InterstitialLoadListener loaderListener;
    /**
     * Remaining candidates for the current request; loadNextAd removes each item it picks, whether
     * or not that item starts.
     */
    private List<ItemBean> items;
    /**
     * elapsedRealtime of the latest loadAd call; start of the best-wait window.
     */
    private long lastRequestTime = 0;
    // 101 idle, 102 loading, 103 loaded, 104 failed
    private int state = 101;
    private final Handler handler = new MessageHandler();
    private String scene = null;
    private InterstitialAdController.AdRequest callbackHolder;
    /**
     * Read by reportLoad to compute total load time.
     */
    private Long requestStartTime = null;
    /**
     * These four defaults are replaced in loadAd whenever a layer config exists for this position
     * and layer.
     */
    private int parallelNum = 2;
    private int loadDepth = 6;
    private long bestWaitTime = 1000;
    private long timeOut = 1500;
    /**
     * Kept across requests, so ads loaded earlier can satisfy a later loadAd immediately.
     */
    private InterstitialAdPool adPool = new InterstitialAdPool();

    InterstitialAdLoader(@NonNull InterstitialLoadListener loaderListener, @NonNull InterstitialAdController.AdRequest holder, int layer) {
        this.callbackHolder = holder;
        this.loaderListener = loaderListener;
        this.adConfig = holder.adConfig;
        this.layer = layer;
        this.adLoaders = new ArrayList();
        // Layer 0 starts three loaders at once, other layers two; both allow nine in total.
        if (layer == 0) {
            this.parallelNum = 3;
            this.loadDepth = 9;
        } else {
            this.parallelNum = 2;
            this.loadDepth = 9;
        }
    }

    /**
     * Returns the started loader, or null when candidates run out or loadDepth loaders already
     * exist; e.g. with loadDepth 9 and nine loaders it returns null without consuming items.
     */
    private AdLoader loadNextAd() {
        while (!ListUtils.isEmpty(this.items)) {
            if (this.adLoaders.size() >= this.loadDepth) {
                ReportSink.log("", this.layer + StringDecoder.decode("") + this.loadDepth);
                return null;
            }
            ItemBean itemBean = AdUtils.selectBean(this.items);
            // Removed before starting, so an item whose start fails is not retried; the loop moves
            // to the next candidate.
            this.items.remove(itemBean);
            AdLoader adLoader = new AdLoader(this, this.callbackHolder.adConfig, this.layer, this.scene);
            // Each loader gets the timeout in force when it is created.
            adLoader.setTimeoutMillis(this.timeOut);
            if (adLoader.startLoad(this.activity, itemBean)) {
                this.adLoaders.add(adLoader);
                return adLoader;
            }
        }
        return null;
    }

    /**
     * The request counts as failed only when no loader is loaded (103) or still loading without
     * having timed out; an empty loader list also counts as failed and triggers finish(false,
     * false).
     */
    private boolean checkAllFailed() {
        boolean allFailed = true;
        Iterator<AdLoader> it = this.adLoaders.iterator();
        while (true) {
            if (!it.hasNext()) {
                break;
            }
            AdLoader next = it.next();
            if ((!next.timedOut && next.state == 102) || next.state == 103) {
                allFailed = false;
                break;
            }
        }
        if (allFailed) {
            finish(false, false);
        }
        return allFailed;
    }

    /**
     * Does nothing unless loading with at least one pooled ad. Inside bestWaitTime after the
     * request, it finishes only when no loader is still pending; after the window it finishes at
     * once. E.g. bestWaitTime 1000: an ad arriving at 400 ms while another loader runs leaves the
     * request open until that loader ends or the check posted by loadAd runs.
     */
    private void checkBestWait() {
        boolean loaderPending;
        if (!isLoading()) {
            return;
        }
        if (this.adPool.size() > 0 && !isLoaded()) {
            if (SystemClock.elapsedRealtime() - this.lastRequestTime <= this.bestWaitTime) {
                // Within the best-wait window, finish only when no loader is still pending.
                Iterator<AdLoader> it = this.adLoaders.iterator();
                while (true) {
                    if (!it.hasNext()) {
                        loaderPending = false;
                        break;
                    }
                    AdLoader next = it.next();
                    if (!next.timedOut && next.state == 102) {
                        loaderPending = true;
                        break;
                    }
                }
                if (!loaderPending) {
                    finish(true, false);
                }
                return;
            }
            finish(true, false);
        }
    }

    /**
     * A running load is left alone; loaded or failed loaders go back to idle.
     */
    void resetState() {
        if (this.state != 102) {
            this.state = 101;
        }
    }

    /**
     * Later reports and callbacks, including those for ads already in the pool, use the new config
     * and callback.
     */
    void setConfig(@NonNull InterstitialAdController.AdRequest holder) {
        this.adConfig = holder.adConfig;
        this.callbackHolder = holder;
    }

    @Override
    public void onAdShown(@NonNull InterstitialAd ad) {
        reportShow(ad);
    }

    public void reportShow(@NonNull InterstitialAd ad) {
        // Falls back to the item name when no real eCPM is set; the chosen value is used for the
        // show reports and parsed for stats.
        String showConfigEcpm = ad.getItemBean().getRealEcpm();
        if (TextUtils.isEmpty(showConfigEcpm)) {
            showConfigEcpm = ad.getItemBean().getName();
        }
        PriviTroSdk.getReport().onAdShow(1, showConfigEcpm, ad.getRequestId(), ad.getAdPositionTag(), ad.getPlacementId(), ad.getItemBean().getLayer(), ad.getItemBean().getCType(), this.adConfig.getChanceKey(), this.adConfig.getChanceValue());
        AdEventTracker.trackShow(showConfigEcpm, ad.getItemBean().getrType(), ad.getRequestId(), ad.getAdPositionTag(), ad.getPlacementId(), ad.getItemBean().getLayer(), ad.getItemBean().getCType(), this.adConfig.getChanceKey(), this.adConfig.getChanceValue());
        ad.markShown();
        Pair<String, String> showTypeId = AdStatsReporter.splitAdTypeId(ad.getItemBean().getAdTypeId());
        // Elapsed time is measured from the ad's own load time, not from this request.
        AdStatsReporter.reportAdShow(ad.getAdPositionTag(), this.adConfig.getChanceValue(), ad.getLoadScene(), ad.isFromCache(), SystemClock.elapsedRealtime() - ad.getLoadTime(), this.layer, ad.getRequestId(), showTypeId.getFirst(), showTypeId.getSecond(), AdStatsReporter.parseEcpm(showConfigEcpm));
        AdPolicy.recordShow(showTypeId.getSecond(), showTypeId.getFirst(), ParametersConfig.interstitialConfigs.get(this.adConfig.getAdPositionTag()), this.adConfig.getAdPositionTag(), ad.getItemBean());
    }

    void setScene(String scene) {
        this.scene = scene;
    }

    public boolean loadAd(Activity activity) {
        // Both timestamps are refreshed before the loading check, so a repeat call during a load
        // restarts the best-wait window and the elapsed time reportLoad measures.
        this.lastRequestTime = SystemClock.elapsedRealtime();
        this.requestStartTime = Long.valueOf(SystemClock.elapsedRealtime());
        // Already loading: report success without starting new loaders.
        if (this.state == 102) {
            return true;
        }
        this.state = 102;
        this.adLoaders.clear();
        // A pooled ad is served at once: dispatch and timeOut true make handleAdLoaded call
        // finish(true, true) without starting any loader.
        InterstitialAd ad = (InterstitialAd) this.adPool.pollPreparedAd();
        if (ad != null) {
            ad.setFromCache(true);
            ad.setLoadScene(this.scene);
            handleAdLoaded(0, ad, true, true, false);
            return true;
        }
        List<ItemBean> requiredItems = filterItems(this.adConfig.getAdRequestStrategy(), this.layer);
        // No usable item: mark failed and return without finish(), so neither a load report nor a
        // listener callback is sent.
        if (ListUtils.isEmpty(requiredItems)) {
            this.state = 104;
            return false;
        }
        AdPolicy.recordRequest(this.adConfig.getAdPositionTag(), this.layer);
        ParameterBean.LayerConf layerConf = ParametersConfig.getLayerConfig(ParametersConfig.interstitialConfigs, this.adConfig.getAdPositionTag(), this.layer);
        if (layerConf != null) {
            this.parallelNum = layerConf.getParalNum();
            this.loadDepth = layerConf.getLoadDeep();
            this.bestWaitTime = layerConf.getBestWaitTime();
            this.timeOut = layerConf.getTimeOut();
        }
        this.activity = activity;
        this.items = requiredItems;
        // Starts loaders until parallelNum have started or none can start; i counts only
        // successful starts. E.g. parallelNum 3 with five items: three starts give i = 3 and the
        // loop stops; if the first start fails, i stays 0.
        int i = 0;
        do {
            if (ListUtils.isEmpty(this.items)) {
                break;
            }
        } while ((loadNextAd() != null) && (i = i + 1) < this.parallelNum);
        // Nothing started: mark failed without calling finish().
        if (i <= 0) {
            this.state = 104;
            return false;
        }
        // Runs on the uptime clock after bestWaitTime; if the pool is still empty then, the
        // outcome waits for loader callbacks.
        this.handler.postAtTime(new Runnable() {
            @Override
            public void run() {
                if (InterstitialAdLoader.this.isLoading()) {
                    InterstitialAdLoader.this.checkBestWait();
                }
            }
        }, SystemClock.uptimeMillis() + this.bestWaitTime);
        // Request tracking happens only when at least one loader started.
        AdEventTracker.trackRequest(this.adConfig.getAdPositionTag(), this.layer, this.adConfig.getChanceKey(), this.adConfig.getChanceValue());
        return true;
    }

    /**
     * After a failure or timeout, starts one more loader if items and loadDepth allow, then checks
     * whether every loader has failed.
     */
    private void refillAndCheck() {
        if (!isLoading()) {
            return;
        }
        loadNextAd();
        checkAllFailed();
    }

    public boolean isLoading() {
        return 102 == this.state;
    }

    public int getState() {
        return this.state;
    }

    public boolean isLoaded() {
        return 103 == this.state;
    }

    /**
     * Each outcome is reported and notified once: repeat calls with the same outcome do nothing.
     * The activity is cleared either way.
     */
    private void finish(boolean allSuccess, boolean timeOut) {
        this.activity = null;
        if (allSuccess) {
            if (this.state != 103) {
                this.state = 103;
                // Status codes sent to reportLoad: 200 for success, 201 for failure.
                reportLoad(timeOut, 200);
                this.loaderListener.onSuccess(this);
                return;
            }
            return;
        }
        if (this.state != 104) {
            this.state = 104;
            reportLoad(timeOut, 201);
            this.loaderListener.onError(this);
        }
    }

    @Override
    public void onAdVideoSkipped(@NonNull InterstitialAd ad) {
        InterstitialAdController.AdRequest holder = this.callbackHolder;
        if (holder != null && holder.callback != null) {
            this.callbackHolder.callback.onAdVideoSkipped();
        }
    }

    public void dispatchLoadFailed(int loaderId, @NonNull AdErrorCode code, boolean fetched, boolean timeOut) {
        // Failures flagged as timed out are dropped here.
        if (timeOut) {
            return;
        }
        // Unfetched failures are posted to the handler, which calls back with fetched true and
        // reaches refillAndCheck on the main looper.
        if (!fetched) {
            Message message = this.handler.obtainMessage(102, code);
            message.arg1 = loaderId;
            message.sendToTarget();
        } else {
            refillAndCheck();
        }
    }

    public void dispatchTimeout(int loaderId, boolean fetched) {
        if (!fetched) {
            Message message = this.handler.obtainMessage(103);
            message.arg1 = loaderId;
            message.sendToTarget();
        } else {
            refillAndCheck();
        }
    }

    /**
     * Removes and returns one prepared ad from the pool, or null if none is ready.
     */
    public InterstitialAd getItem() {
        return (InterstitialAd) this.adPool.pollPreparedAd();
    }

    public void handleAdLoaded(int loaderId, @NonNull InterstitialAd ad, boolean dispatch, boolean timeOut, boolean cached) {
        // Not yet dispatched: wrap the arguments and repost through the handler, which calls back
        // with dispatch true.
        if (!dispatch) {
            this.handler.obtainMessage(101, new PendingAd(loaderId, ad, timeOut, cached)).sendToTarget();
            return;
        }
        // The timeOut path finishes with success at once and does not add this ad to the pool.
        if (timeOut) {
            finish(true, true);
            return;
        }
        this.adPool.add(ad);
        // The cached flag only decides whether the best-wait check runs; when not loading, that
        // check returns without acting anyway.
        if (cached) {
            if (this.state == 102) {
                checkBestWait();
                return;
            }
            return;
        }
        checkBestWait();
    }

    @Override
    public void onAdRewarded(@NonNull InterstitialAd ad) {
        InterstitialAdController.AdRequest holder = this.callbackHolder;
        if (holder != null && holder.callback != null) {
            this.callbackHolder.callback.onAdRewarded();
            // Reward callbacks that implement RewardCallback also receive event info built from
            // the ad and chance values.
            if (this.callbackHolder.callback instanceof RewardCallback) {
                ((RewardCallback) this.callbackHolder.callback).onRewardedWithInfo(AdUtils.buildEventInfo(ad, this.adConfig.getChanceKey(), this.adConfig.getChanceValue()));
            }
        }
        Pair<String, String> showTypeId = AdStatsReporter.splitAdTypeId(ad.getItemBean().getAdTypeId());
        // Reward time is measured from when the ad was shown.
        AdStatsReporter.reportReward(ad.getAdPositionTag(), this.adConfig.getChanceValue(), ad.getLoadScene(), SystemClock.elapsedRealtime() - ad.getShowTime(), this.layer, ad.getRequestId(), showTypeId.getFirst(), showTypeId.getSecond());
    }

    @Nullable
    private List<ItemBean> filterItems(@Nullable List<ItemBean> items, int layerIndex) {
        // Returns null for no input or a disabled layer; otherwise a filtered copy, leaving the
        // configured list untouched.
        if (items == null || items.isEmpty()) {
            return null;
        }
        String adPositionTag = this.adConfig.getAdPositionTag();
        if (!AdPolicy.isLayerEnabled(ParametersConfig.interstitialConfigs, adPositionTag, layerIndex)) {
            return null;
        }
        // Logs the layer, position, chance values and mediation config status as an analytics
        // event before filtering.
        boolean configLoadSuccess = GMMediationAdSdk.configLoadSuccess();
        Map<String, Object> params = new HashMap<>();
        params.put(StringDecoder.decode(""), layerIndex);
        params.put(StringDecoder.decode(""), adPositionTag);
        params.put(StringDecoder.decode(""), this.adConfig.getChanceKey());
        params.put(StringDecoder.decode(""), this.adConfig.getChanceValue());
        params.put(StringDecoder.decode(""), Boolean.valueOf(configLoadSuccess));
        AnalyticsProxy.getInstance().record(StringDecoder.decode(""), params);
        // Drops items with unsupported or missing type ids, the prefixed type ids when the
        // mediation config has not loaded, other layers, empty ids, cpm of zero or less, and ids
        // disabled by policy; e.g. a layer 1 item is removed when loading layer 0.
        List<ItemBean> filtered = new ArrayList<>(items);
        for (ListIterator<ItemBean> iterator = filtered.listIterator(); iterator.hasNext(); ) {
            ItemBean item = iterator.next();
            String typeId = item.getAdTypeId();
            if (typeId == null || !AdTypes.SUPPORTED_TYPE_IDS.contains(typeId)) {
                iterator.remove();
            } else if (!configLoadSuccess && typeId.startsWith(StringDecoder.decode(""))) {
                iterator.remove();
            } else if (item.getLayer() != layerIndex) {
                iterator.remove();
            } else {
                String id = item.getId();
                if (TextUtils.isEmpty(id)) {
                    iterator.remove();
                } else if (item.getCpm() <= 0) {
                    iterator.remove();
                } else {
                    String cType = item.getCType();
                    String idType = item.getIdType();
                    if (!AdPolicy.isIdEnabled(ParametersConfig.interstitialConfigs, adPositionTag, id, cType, idType)) {
                        iterator.remove();
                    }
                }
            }
        }
        return filtered;
    }

    private void reportLoad(boolean timeOut, int code) {
        // Pool size is reported only for finishes flagged timeOut, which in this class come from a
        // pool hit; other finishes report 0.
        int poolSize = timeOut ? this.adPool.size() : 0;
        AdInfo adInfo = this.callbackHolder.adConfig;
        String adPositionTag = adInfo != null ? adInfo.getAdPositionTag() : StringDecoder.decode("");
        AdStatsReporter.reportLoadResult(adPositionTag, adInfo != null ? adInfo.getChanceValue() : null, this.scene, timeOut, poolSize, String.valueOf(code), SystemClock.elapsedRealtime() - this.requestStartTime.longValue(), this.layer);
    }

    @Override
    public void onAdClosed(@NonNull InterstitialAd ad) {
        handleAdClosed(ad);
    }

    public void handleAdClosed(@NonNull InterstitialAd ad) {
        InterstitialAdController.AdRequest holder = this.callbackHolder;
        if (holder != null && holder.callback != null) {
            this.callbackHolder.callback.onAdClosed();
        }
        Pair<String, String> showTypeId = AdStatsReporter.splitAdTypeId(ad.getItemBean().getAdTypeId());
        // Close time is measured from when the ad was shown.
        AdStatsReporter.reportAdClosed(ad.getAdPositionTag(), this.adConfig.getChanceValue(), ad.getLoadScene(), SystemClock.elapsedRealtime() - ad.getShowTime(), this.layer, ad.getRequestId(), showTypeId.getFirst(), showTypeId.getSecond());
    }

    @Override
    public void onAdShowFailed(@NonNull InterstitialAd ad) {
        // Show failures are tracked first, then passed on as onAdFailed.
        AdEventTracker.trackShowFailed(ad.getRequestId(), ad.getAdPositionTag(), ad.getPlacementId(), ad.getItemBean().getLayer(), ad.getItemBean().getCType(), this.adConfig.getChanceKey(), this.adConfig.getChanceValue());
        InterstitialAdController.AdRequest holder = this.callbackHolder;
        if (holder != null && holder.callback != null) {
            this.callbackHolder.callback.onAdFailed();
        }
    }

    @Override
    public void onAdClicked(@NonNull InterstitialAd ad) {
        InterstitialAdController.AdRequest holder = this.callbackHolder;
        if (holder != null && holder.callback != null) {
            this.callbackHolder.callback.onAdClicked();
            // As with rewards, click callbacks that implement RewardCallback also get event info.
            if (this.callbackHolder.callback instanceof RewardCallback) {
                ((RewardCallback) this.callbackHolder.callback).onClickedWithInfo(AdUtils.buildEventInfo(ad, this.adConfig.getChanceKey(), this.adConfig.getChanceValue()));
            }
        }
        AdEventTracker.trackClick(ad.getRequestId(), ad.getAdPositionTag(), ad.getPlacementId(), ad.getItemBean().getLayer(), ad.getAdType(), this.adConfig.getChanceKey(), this.adConfig.getChanceValue());
        Pair<String, String> showTypeId = AdStatsReporter.splitAdTypeId(ad.getItemBean().getAdTypeId());
        // The eCPM sent with the click stats is parsed from the item name, not from the real eCPM.
        AdStatsReporter.reportAdClicked(ad.getAdPositionTag(), this.adConfig.getChanceValue(), ad.getLoadScene(), SystemClock.elapsedRealtime() - ad.getShowTime(), this.layer, ad.getRequestId(), showTypeId.getFirst(), showTypeId.getSecond(), AdStatsReporter.parseEcpm(ad.getItemBean().getName()));
    }

    @Override
    public void reportAdReady(@NonNull InterstitialAd ad) {
        // Reports the item name and rType with the load-ready event.
        AdStatsReporter.reportAdLoaded(ad.getItemBean().getName(), ad.getItemBean().getrType(), ad.getRequestId(), ad.getAdPositionTag(), ad.getPlacementId(), ad.getItemBean().getLayer(), ad.getItemBean().getCType(), this.adConfig.getChanceKey(), this.adConfig.getChanceValue());
    }

    // Re-dispatches loader events on the main thread.
    @SuppressLint({"HandlerLeak"})
    private class MessageHandler extends Handler {
        MessageHandler() {
            // Bound to the main looper, so posted loader events are handled there regardless of
            // the calling thread.
            super(Looper.getMainLooper());
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            // 101 carries a loaded ad, 102 a load failure and 103 a timeout; each re-enters with
            // dispatch or fetched true, so nothing is posted again.
            switch (msg.what) {
                case 101:
                    // A load message without its payload is ignored.
                    if (msg.obj == null) {
                        return;
                    }
                    PendingAd pendingAd = (PendingAd) msg.obj;
                    InterstitialAdLoader.this.handleAdLoaded(pendingAd.loaderId, pendingAd.ad, true, pendingAd.timeOut, pendingAd.cached);
                    return;
                case 102:
                    // Passed timeOut false so the failure is not dropped and reaches
                    // refillAndCheck.
                    InterstitialAdLoader.this.dispatchLoadFailed(msg.arg1, (AdErrorCode) msg.obj, true, false);
                    return;
                case 103:
                    InterstitialAdLoader.this.dispatchTimeout(msg.arg1, true);
                    return;
                default:
                    return;
            }
        }
    }

    /**
     * Carries handleAdLoaded's arguments across the handler message.
     */
    private static class PendingAd {
        InterstitialAd ad;
        boolean timeOut;
        int loaderId;
        boolean cached;

        PendingAd(int loaderId, @NonNull InterstitialAd ad, boolean timeOut, boolean cached) {
            this.loaderId = loaderId;
            this.ad = ad;
            this.timeOut = timeOut;
            this.cached = cached;
        }
    }
}
