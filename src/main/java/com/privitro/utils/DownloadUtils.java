package com.privitro.utils;

import com.bytedance.msdk.api.v2.slot.GMAdSlotGDTOption;
import com.privitro.sdk.AdSwitch;

// Download settings of ad requests: ask before an ad downloads an app when the download-confirm switch is on.
public class DownloadUtils {

    public static final int DOWNLOAD_TYPE_NO_POPUP = 0;
    public static final int DOWNLOAD_TYPE_POPUP = 1;

    public static int getDownloadType() {
        return AdSwitch.isDownloadConfirmEnabled() ? DOWNLOAD_TYPE_POPUP : DOWNLOAD_TYPE_NO_POPUP;
    }

    public static GMAdSlotGDTOption getGdtOption() {
        return new GMAdSlotGDTOption.Builder().build();
    }
}
