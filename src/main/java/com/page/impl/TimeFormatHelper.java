package com.page.impl;

import android.content.Context;
import android.provider.Settings;

import com.vallelia.cleaner.StringDecoder;

import java.text.SimpleDateFormat;
import java.util.Locale;

public class TimeFormatHelper {
    private static SimpleDateFormat mDefDateFormat;
    private static SimpleDateFormat mAltDateFormat;

    static {
        mDefDateFormat = new SimpleDateFormat(StringDecoder.decode(""), Locale.getDefault());
        mAltDateFormat = new SimpleDateFormat(StringDecoder.decode(""), Locale.getDefault());
    }

    public static String formatTime(Context context, long time) {
        String str = Settings.System.getString(context.getContentResolver(), StringDecoder.decode(""));
        if (StringDecoder.decode("").equals(str)) {
            try {
                return mAltDateFormat.format(Long.valueOf(time));
            } catch (Exception e) {
            }
        }
        return mDefDateFormat.format(Long.valueOf(time));
    }
}
