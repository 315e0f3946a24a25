package com.a.c;

import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;

/** Checks whether the app's accessibility service is switched on and reports the result. */
public class PermissionChecker {

    public static final String EVENT_ACCESSIBILITY = "accessibility_state";

    public interface ResultListener {
        void onResult(String key, String message);
    }

    public static boolean check(Context context, ResultListener listener) {
        String enabled = Settings.Secure.getString(context.getContentResolver(),
                Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES);
        boolean on = !TextUtils.isEmpty(enabled) && enabled.contains(context.getPackageName() + "/");
        if (listener != null) {
            listener.onResult(EVENT_ACCESSIBILITY, String.valueOf(on));
        }
        return on;
    }
}
