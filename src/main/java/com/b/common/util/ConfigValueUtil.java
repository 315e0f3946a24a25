package com.b.common.util;

import android.content.Context;

import com.kunyu.lib.app_proxy.app.AppProxy;

/** Keeps values handed out by the remote config (e.g. SDK keys) for the SDKs that read them later. */
public class ConfigValueUtil {

    private static final String PREFS_NAME = "config_values";

    public static void set(String key, String value) {
        AppProxy.getContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
                .edit().putString(key, value).apply();
    }
}
