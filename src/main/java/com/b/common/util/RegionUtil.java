package com.b.common.util;

import java.util.Locale;

public class RegionUtil {

    /** True when the device is set to the mainland-China region, where the domestic services run. */
    public static boolean isDomestic() {
        return "CN".equalsIgnoreCase(Locale.getDefault().getCountry());
    }
}
