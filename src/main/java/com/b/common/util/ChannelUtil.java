package com.b.common.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;

import com.kunyu.lib.app_proxy.app.AppProxy;

public class ChannelUtil {

    /** Manifest meta-data naming the store channel the build was made for. */
    public static final String CHANNEL_META_KEY = "channel";

    public static String getChannel(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle metaData = info.metaData;
            Object channel = metaData == null ? null : metaData.get(CHANNEL_META_KEY);
            return channel == null ? "" : String.valueOf(channel);
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /** Store builds (those with a channel) check the accessibility permission before starting keep-alive. */
    public static boolean shouldCheckPermissions() {
        return !TextUtils.isEmpty(getChannel(AppProxy.getContext()));
    }
}
