package com.b.common.util;

import android.content.Context;
import android.text.format.Formatter;

public final class SizeFormatUtil {

    private SizeFormatUtil() {
    }

    /** A byte count as the system writes sizes, e.g. "2.00 MB". */
    public static String formatSize(Context context, long bytes) {
        return Formatter.formatFileSize(context, bytes);
    }
}
