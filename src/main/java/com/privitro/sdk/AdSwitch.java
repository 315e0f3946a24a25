package com.privitro.sdk;

import com.privitro.common.config.ParametersConfig;

// Click and download switches of the ad views, from the parameters config.
public class AdSwitch {

    /**
     * True when only the action button of an ad may be clicked.
     */
    public static boolean isClickRestricted() {
        ParametersConfig.ensureLoaded();
        return ParametersConfig.isClickRestrict();
    }

    public static boolean isDownloadConfirmEnabled() {
        ParametersConfig.ensureLoaded();
        return ParametersConfig.isDownloadConfirm();
    }
}
