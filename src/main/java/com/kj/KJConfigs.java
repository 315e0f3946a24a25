package com.kj;

import java.util.Arrays;
import java.util.List;

/** The keep-alive pair: each entry names a process and the service that runs in it. */
public class KJConfigs {

    public final List<KJConfig> configs;

    public KJConfigs(KJConfig... configs) {
        this.configs = Arrays.asList(configs);
    }

    public static class KJConfig {
        public final String processName;
        public final String serviceName;

        public KJConfig(String processName, String serviceName) {
            this.processName = processName;
            this.serviceName = serviceName;
        }
    }
}
