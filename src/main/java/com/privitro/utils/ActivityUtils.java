package com.privitro.utils;

import android.app.Activity;

// Whether an activity can still host a dialog or an ad.
public class ActivityUtils {

    public static boolean isActivityValid(Activity activity) {
        return activity != null && !activity.isFinishing() && !activity.isDestroyed();
    }

}
