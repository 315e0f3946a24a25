/*
 * Keeps ad settings in static state filled from two JSON texts read through AssetJsonUtils. The
 * parameters file fills the native, splash and interstitial maps plus three global flags, and the
 * strategy file fills a map from position tag to source list. reload parses parameters first, then
 * strategy; ensureLoaded calls it once and again only while no strategy is held. A Reloader
 * registered on the default EventBus reruns reload on a background thread when an update event
 * names either file. Loading and strategy reads lock the class, while the three parameter maps and
 * the plain getters are read without that lock.
 */
package com.privitro.common.config;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.kunyu.lib.app_proxy.app.AppProxy;
import com.privitro.common.bean.ItemBean;
import com.privitro.common.bean.ParameterBean;
import com.privitro.utils.AssetJsonUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.dataupdate.ConfigUpdater;

// The ad positions' parameters and source strategies, read from the app's config files.
public class ParametersConfig {

    public static final String PARAMETERS_FILE = "ad_parameters.json";
    public static final String STRATEGY_FILE = "ad_strategy.json";

    /**
     * Public and mutable; parseParameters clears and refills them, so a tag dropped from a new
     * file disappears here too.
     */
    public static final Map<String, ParameterBean> nativeConfigs = new HashMap<>();
    public static final Map<String, ParameterBean> splashConfigs = new HashMap<>();
    public static final Map<String, ParameterBean> interstitialConfigs = new HashMap<>();

    private static final Map<String, List<ItemBean>> strategies = new HashMap<>();
    private static long ksContentId;
    private static boolean clickRestrict;
    private static boolean downloadConfirm = true;
    private static boolean loaded;

    static {
        // Registration runs during class initialisation, so update events reach the Reloader only
        // after something has first touched this class.
        EventBus.getDefault().register(new Reloader());
    }

    /** Rereads both files when the config updater has downloaded either. */
    public static class Reloader {
        @Subscribe(threadMode = ThreadMode.BACKGROUND)
        public void onUpdate(ConfigUpdater.UpdateEvent event) {
            if (PARAMETERS_FILE.equals(event.payload) || STRATEGY_FILE.equals(event.payload)) {
                reload(AppProxy.getContext());
            }
        }
    }

    private static class ParametersFile {
        @SerializedName("native")
        Map<String, ParameterBean> nativeConfigs;
        @SerializedName("splash")
        Map<String, ParameterBean> splashConfigs;
        @SerializedName("interstitial")
        Map<String, ParameterBean> interstitialConfigs;
        long ksContentId;
        boolean clickRestrict;
        /**
         * Gson builds this class through its no-argument constructor, so the initialiser runs and
         * a file without a downloadConfirm key leaves it true, while a missing ksContentId stays
         * 0.
         */
        boolean downloadConfirm = true;
    }

    /**
     * Reads both files once (again after a download of either); true when a non-empty strategy has been read.
     */
    public static synchronized boolean ensureLoaded() {
        // If the last read found no strategy (empty, malformed or "{}"), loaded is still false and
        // this call reads both files again.
        if (!loaded) {
            reload(AppProxy.getContext());
        }
        return loaded;
    }

    public static synchronized void reload(Context context) {
        // With no context the old maps and flags stay as they were, and loaded keeps its last
        // value.
        if (context == null) {
            return;
        }
        parseParameters(AssetJsonUtils.readAssetText(context, PARAMETERS_FILE));
        parseStrategy(AssetJsonUtils.readAssetText(context, STRATEGY_FILE));
    }

    public static synchronized void parseParameters(String json) {
        // Resetting before parsing means empty or malformed JSON leaves defaults rather than the
        // previous file's values.
        nativeConfigs.clear();
        splashConfigs.clear();
        interstitialConfigs.clear();
        ksContentId = 0;
        clickRestrict = false;
        downloadConfirm = true;
        if (TextUtils.isEmpty(json)) {
            return;
        }
        ParametersFile file;
        try {
            file = new Gson().fromJson(json, ParametersFile.class);
        } catch (JsonSyntaxException e) {
            return;
        }
        if (file == null) {
            return;
        }
        putAll(nativeConfigs, file.nativeConfigs);
        putAll(splashConfigs, file.splashConfigs);
        putAll(interstitialConfigs, file.interstitialConfigs);
        ksContentId = file.ksContentId;
        clickRestrict = file.clickRestrict;
        downloadConfirm = file.downloadConfirm;
    }

    public static synchronized void parseStrategy(String json) {
        strategies.clear();
        loaded = false;
        if (TextUtils.isEmpty(json)) {
            return;
        }
        Map<String, List<ItemBean>> map;
        try {
            // The anonymous TypeToken subclass keeps the generic type so Gson builds ItemBean
            // lists instead of plain maps.
            map = new Gson().fromJson(json, new TypeToken<Map<String, List<ItemBean>>>() {
            }.getType());
        } catch (JsonSyntaxException e) {
            return;
        }
        // An empty object parses to an empty map and leaves loaded false, so ensureLoaded treats
        // it like a missing file.
        if (map == null || map.isEmpty()) {
            return;
        }
        strategies.putAll(map);
        loaded = true;
    }

    private static void putAll(Map<String, ParameterBean> target, Map<String, ParameterBean> source) {
        if (source != null) {
            target.putAll(source);
        }
    }

    public static synchronized List<ItemBean> getStrategy(String tag) {
        List<ItemBean> list = strategies.get(tag);
        // Returns a new list so callers can reorder or drop entries without touching the stored
        // one; the ItemBean objects are shared, so setRealEcpm on one changes the stored item.
        return list == null ? null : new ArrayList<>(list);
    }

    /**
     * Returns null for a null map, an unknown tag or a layer index outside the layer list.
     */
    public static ParameterBean.LayerConf getLayerConfig(Map<String, ParameterBean> configs, String tag, int layer) {
        ParameterBean bean = configs == null ? null : configs.get(tag);
        return bean == null ? null : bean.getLayerConf(layer);
    }

    /**
     * Searched in the order native, splash, interstitial; a tag present in two maps gets the
     * earlier map's bean.
     */
    public static ParameterBean getPositionParameterBean(String tag) {
        ParameterBean bean = nativeConfigs.get(tag);
        if (bean == null) {
            bean = splashConfigs.get(tag);
        }
        if (bean == null) {
            bean = interstitialConfigs.get(tag);
        }
        return bean;
    }

    public static long getKsContentId() {
        return ksContentId;
    }

    public static boolean isClickRestrict() {
        return clickRestrict;
    }

    public static boolean isDownloadConfirm() {
        return downloadConfirm;
    }
}
