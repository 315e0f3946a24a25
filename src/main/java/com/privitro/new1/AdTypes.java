/*
 * String ids for the kinds of ad source, grouped as native, interstitial and splash, plus three
 * read-only sets of them. An ItemBean's adTypeId is compared against these strings; AdRequest
 * switches on the three native constants, and these exact three form SUPPORTED_IDS.
 * SUPPORTED_TYPE_IDS holds the interstitial ids plus BAIDU_FEED, and SUPPORTED_TYPES holds the
 * seven splash ids with one native or feed id per network.
 */
package com.privitro.new1;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

// Ad type ids ("network_kind") the loaders of each format can request.
public final class AdTypes {

    // native (AdRequest)
    public static final String BAIDU_FEED = "baidu_feed";
    public static final String BAIDU_EXPRESS = "baidu_express";
    public static final String KS_FEED = "ks_feed";

    // interstitial
    public static final String BAIDU_FULLSCREEN = "baidu_fullscreen";
    public static final String BAIDU_REWARD = "baidu_reward";
    public static final String BAIDU_INTERSTITIAL = "baidu_interstitial";
    public static final String GM_FULLSCREEN = "gm_fullscreen";
    public static final String GM_INTERSTITIAL = "gm_interstitial";
    public static final String GM_NATIVE = "gm_native";
    public static final String GM_REWARD = "gm_reward";
    public static final String KS_FULLSCREEN = "ks_fullscreen";
    public static final String KS_INTERSTITIAL = "ks_interstitial";
    public static final String KS_NATIVE = "ks_native";
    public static final String KS_REWARD = "ks_reward";
    public static final String MB_INTERSTITIAL = "mb_interstitial";
    public static final String MB_INTERSTITIAL_VIDEO = "mb_interstitialvideo";
    public static final String MB_NATIVE = "mb_native";
    public static final String MB_REWARD = "mb_reward";
    public static final String GDT_INTERSTITIAL = "gdt_interstitial";
    public static final String GDT_NATIVE = "gdt_native";
    public static final String GDT_REWARD = "gdt_reward";
    public static final String SIGMOB_NATIVE = "sigmob_native";
    public static final String SIGMOB_REWARD = "sigmob_reward";
    public static final String TT_EXPRESS = "tt_express";
    public static final String TT_FEED = "tt_feed";
    public static final String TT_FULLSCREEN = "tt_fullscreen";
    public static final String TT_REWARD = "tt_reward";

    // splash
    public static final String BAIDU_SPLASH = "baidu_splash";
    public static final String GDT_SPLASH = "gdt_splash";
    public static final String GM_SPLASH = "gm_splash";
    public static final String KS_SPLASH = "ks_splash";
    public static final String MB_SPLASH = "mb_splash";
    public static final String SIGMOB_SPLASH = "sigmob_splash";
    public static final String TT_SPLASH = "tt_splash";

    /**
     * Matches the three cases AdRequest.start handles; any other id there makes start return
     * false.
     */
    public static final Set<String> SUPPORTED_IDS = set(BAIDU_FEED, BAIDU_EXPRESS, KS_FEED);

    public static final Set<String> SUPPORTED_TYPE_IDS = set(BAIDU_FEED, BAIDU_FULLSCREEN, BAIDU_REWARD,
            BAIDU_INTERSTITIAL, GM_FULLSCREEN, GM_INTERSTITIAL, GM_NATIVE, GM_REWARD, KS_FULLSCREEN,
            KS_INTERSTITIAL, KS_NATIVE, KS_REWARD, MB_INTERSTITIAL, MB_INTERSTITIAL_VIDEO, MB_NATIVE, MB_REWARD,
            GDT_INTERSTITIAL, GDT_NATIVE, GDT_REWARD, SIGMOB_NATIVE, SIGMOB_REWARD, TT_EXPRESS, TT_FEED,
            TT_FULLSCREEN, TT_REWARD);

    public static final Set<String> SUPPORTED_TYPES = set(BAIDU_SPLASH, BAIDU_FEED, GDT_SPLASH, GDT_NATIVE,
            GM_SPLASH, GM_NATIVE, KS_SPLASH, KS_NATIVE, MB_SPLASH, MB_NATIVE, SIGMOB_SPLASH, SIGMOB_NATIVE,
            TT_SPLASH, TT_FEED);

    private AdTypes() {
    }

    /**
     * Wraps a HashSet in an unmodifiable view, so repeated ids collapse into one entry and any add
     * or remove throws UnsupportedOperationException; membership tests are case-sensitive exact
     * matches.
     */
    private static Set<String> set(String... ids) {
        return Collections.unmodifiableSet(new HashSet<>(Arrays.asList(ids)));
    }
}
