package com.kj;

import android.content.Context;

import dl.service.ServiceLauncher;

/** Keep-alive: the services of the configs restart each other when one of them goes away. */
public class KJ {

    private static KJConfigs configs;

    public static void init(Context context, KJConfigs kjConfigs) {
        configs = kjConfigs;
    }

    /** Starts every keep-alive service except the caller's own. */
    public static void startOthers(Context context, String ownServiceName) {
        if (configs == null) {
            return;
        }
        for (KJConfigs.KJConfig config : configs.configs) {
            if (!config.serviceName.equals(ownServiceName)) {
                ServiceLauncher.start(context, config.serviceName);
            }
        }
    }
}
