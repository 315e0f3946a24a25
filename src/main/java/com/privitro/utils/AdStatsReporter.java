/*
 * Formats ad statistics and sends each one through ReportSink as a single '|'-joined line under a
 * fixed event name. The report methods differ only in that event name. The helpers build trace
 * ids, split ad type ids, read a price from text and clean names.
 */
package com.privitro.utils;

import android.text.TextUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import dl.logging.ReportSink;
import dl.util.Pair;

// Statistics of ad loads, shows, clicks and closes; every record goes to the report sink as one line.
public class AdStatsReporter {

    /**
     * Matches the last run of digits that has only non-digits after it: "csj_120" gives 120, and
     * "12.50" gives 50.
     */
    private static final Pattern TRAILING_NUMBER = Pattern.compile("(\\d+)\\D*$");

    /**
     * A new random UUID on each call; the interstitial controller uses it to tie together the
     * reports of one load.
     */
    public static String generateTraceId() {
        return UUID.randomUUID().toString();
    }

    /**
     * Splits an ad type id "network_kind" into (network, kind).
     */
    public static Pair<String, String> splitAdTypeId(String adTypeId) {
        if (adTypeId == null) {
            return new Pair<>("", "");
        }
        // Splits at the first underscore: "gdt_native_v2" gives ("gdt", "native_v2"), and null
        // gives two empty strings.
        int i = adTypeId.indexOf('_');
        if (i < 0) {
            return new Pair<>(adTypeId, "");
        }
        return new Pair<>(adTypeId.substring(0, i), adTypeId.substring(i + 1));
    }

    /**
     * The last number in a name or price text, 0 when there is none.
     */
    public static int parseEcpm(String text) {
        if (TextUtils.isEmpty(text)) {
            return 0;
        }
        Matcher m = TRAILING_NUMBER.matcher(text);
        if (!m.find()) {
            return 0;
        }
        // A digit run too long for an int throws here, and the method returns 0.
        try {
            return Integer.parseInt(m.group(1));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public static String sanitize(String name) {
        return name == null ? "" : name.trim();
    }

    public static String encodeName(String name) {
        try {
            // Trims, then URL-encodes; if the charset is rejected, the fallback returns the
            // trimmed name unencoded.
            return URLEncoder.encode(sanitize(name), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return sanitize(name);
        }
    }

    static void send(String event, Object... fields) {
        // Null fields print as "null", and a null array sends an empty line.
        StringBuilder sb = new StringBuilder();
        if (fields != null) {
            for (int i = 0; i < fields.length; i++) {
                if (i > 0) {
                    sb.append('|');
                }
                sb.append(fields[i]);
            }
        }
        ReportSink.report(event, sb.toString());
    }

    public static void report(Object... fields) {
        send("ad_result", fields);
    }

    public static void reportLoadResult(Object... fields) {
        send("ad_load_result", fields);
    }

    public static void reportLoadFinished(Object... fields) {
        send("ad_layer_result", fields);
    }

    public static void reportAdLoad(Object... fields) {
        send("ad_source_result", fields);
    }

    public static void reportAdLoaded(Object... fields) {
        send("ad_loaded", fields);
    }

    public static void reportAdShow(Object... fields) {
        send("ad_show", fields);
    }

    public static void reportAdClicked(Object... fields) {
        send("ad_click", fields);
    }

    public static void reportAdClosed(Object... fields) {
        send("ad_close", fields);
    }

    public static void reportReward(Object... fields) {
        send("ad_reward", fields);
    }
}
