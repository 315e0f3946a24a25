// Stand-in for the Umeng analytics wrapper class of this name: no server; records the init and logs it.
package com.stat.umeng;

import android.content.Context;
import android.util.Log;

public class UmengAnalytics {
    private static final String TAG = "UmengAnalytics";
    private static String appKey;
    private static int deviceType;

    public static synchronized void init(Context context, int type, String key) {
        appKey = key;
        deviceType = type;
        Log.i(TAG, "init type=" + type);
    }

    public static synchronized String getAppKey() {
        return appKey;
    }
}
