// Stand-in for the Huawei AppGallery Connect config class of this name: keeps the overlay stream supplier, no service.
package com.huawei.agconnect.config;

import android.content.Context;

public class AGConnectServicesConfig {
    private static AGConnectServicesConfig instance;
    private LazyInputStream overlay;

    private AGConnectServicesConfig() {
    }

    public static synchronized AGConnectServicesConfig fromContext(Context context) {
        if (instance == null) {
            instance = new AGConnectServicesConfig();
        }
        return instance;
    }

    public void overlayWith(LazyInputStream stream) {
        this.overlay = stream;
    }

    public LazyInputStream getOverlay() {
        return overlay;
    }
}
