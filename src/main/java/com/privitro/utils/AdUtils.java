/*
 * Static helpers the ad layer calls before and during loads: switch, config and network checks,
 * strategy lookup by position tag, and source choice by cpm or at random. They also build event
 * JSON and check returned prices against a source's floor. The helpers backed by config call
 * ParametersConfig.ensureLoaded before they read.
 */
package com.privitro.utils;

import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.privitro.common.bean.ItemBean;
import com.privitro.common.bean.ParameterBean;
import com.privitro.common.config.ParametersConfig;
import com.privitro.new1.AdInstance;
import com.privitro.sdk.MagicConfig;
import com.privitro.sdk.PriviTroSdk;

import java.util.List;
import java.util.Map;
import java.util.Random;

// Shared helpers of the ad layer: switches, strategies, source choice and price checks.
public class AdUtils {

    /**
     * Shared generator used by pickRandom.
     */
    private static final Random RANDOM = new Random();

    /**
     * With no registered MagicConfig, ads count as enabled.
     */
    public static boolean isAdEnabled() {
        MagicConfig config = PriviTroSdk.getMagicConfig();
        return config == null || config.isEnabled();
    }

    public static boolean isConfigLoaded() {
        return ParametersConfig.ensureLoaded();
    }

    public static boolean isNetworkAvailable() {
        return NetworkUtils.isNetworkAvailable();
    }

    public static List<ItemBean> getStrategy(String tag) {
        ParametersConfig.ensureLoaded();
        return ParametersConfig.getStrategy(tag);
    }

    /**
     * The source with the highest cpm; the earlier one on a tie.
     */
    public static ItemBean selectBean(List<ItemBean> beans) {
        if (beans == null || beans.isEmpty()) {
            return null;
        }
        // The strict > keeps the earliest of equal cpms: cpms 5, 8, 8 pick the second bean.
        ItemBean best = beans.get(0);
        for (ItemBean bean : beans) {
            if (bean.getCpm() > best.getCpm()) {
                best = bean;
            }
        }
        return best;
    }

    public static <T> T pickRandom(List<T> list) {
        // Null or empty lists give null; otherwise each element is equally likely.
        if (list == null || list.isEmpty()) {
            return null;
        }
        return list.get(RANDOM.nextInt(list.size()));
    }

    public static long getKsContentId() {
        ParametersConfig.ensureLoaded();
        return ParametersConfig.getKsContentId();
    }

    public static String buildEventInfo(AdInstance<?> ad, String chanceKey, String chanceValue) {
        JsonObject info = new JsonObject();
        // Without an ad, only the chance key and value are written.
        if (ad != null) {
            info.addProperty("tag", ad.getAdPositionTag());
            info.addProperty("id", ad.getId());
            info.addProperty("adTypeId", ad.getAdTypeId());
            info.addProperty("ecpm", ad.getLoadScene());
        }
        info.addProperty("chanceKey", chanceKey);
        info.addProperty("chanceValue", chanceValue);
        return info.toString();
    }

    /**
     * A returned price passes when it reaches the source's cpm floor; no price passes.
     */
    public static boolean isEcpmValid(ItemBean item, Object ecpm) {
        // Example with a floor cpm of 10: "12" and "10" pass and "8" fails. Null, blank or
        // non-numeric text passes, and so does any price when item is null.
        String text = ecpm == null ? null : String.valueOf(ecpm).trim();
        if (item == null || TextUtils.isEmpty(text)) {
            return true;
        }
        try {
            return Double.parseDouble(text) >= item.getCpm();
        } catch (NumberFormatException e) {
            return true;
        }
    }

    public static boolean isCloseClickImmediate(Map<String, ParameterBean> configs, String tag, ItemBean item) {
        // Decided by the tag's ParameterBean alone, with item unused; a null map or an unknown tag
        // gives false. The next two methods follow the same rule.
        ParameterBean bean = configs == null ? null : configs.get(tag);
        return bean != null && bean.isCloseClickImmediate();
    }

    public static boolean isManualSkipAllowed(Map<String, ParameterBean> configs, String tag, ItemBean item) {
        ParameterBean bean = configs == null ? null : configs.get(tag);
        return bean != null && bean.isManualSkip();
    }

    public static boolean isSkipClickable(Map<String, ParameterBean> configs, String tag, ItemBean item) {
        ParameterBean bean = configs == null ? null : configs.get(tag);
        return bean != null && bean.isSkipClickable();
    }
}
