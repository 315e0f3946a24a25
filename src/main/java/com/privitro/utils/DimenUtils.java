package com.privitro.utils;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;

// Screen and ad sizes for ad requests.
public class DimenUtils {

    private static DisplayMetrics metrics(Context context) {
        return context == null ? Resources.getSystem().getDisplayMetrics()
                : context.getResources().getDisplayMetrics();
    }

    /**
     * Screen width in dp less a margin of marginDp on each side.
     */
    public static int getAdWidthDp(int marginDp) {
        return getAdWidthDp(null, marginDp);
    }

    public static int getAdWidthDp(Context context, int marginDp) {
        DisplayMetrics dm = metrics(context);
        return Math.max(0, (int) (dm.widthPixels / dm.density) - 2 * marginDp);
    }

    /**
     * Screen height in dp less marginDp.
     */
    public static int getAdHeightDp(int marginDp) {
        return getAdHeightDp(null, marginDp);
    }

    public static int getAdHeightDp(Context context, int marginDp) {
        DisplayMetrics dm = metrics(context);
        return Math.max(0, (int) (dm.heightPixels / dm.density) - marginDp);
    }

    public static int getScreenWidth(Context context) {
        return metrics(context).widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return metrics(context).heightPixels;
    }
}
