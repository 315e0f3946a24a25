package com.privitro.new1;

import java.util.HashMap;
import java.util.Map;

// Receives the results of the layers of a native position; getLoader hands out one AdLoader per position.
public interface AdDispatcher {

    Map<String, AdLoader> LOADERS = new HashMap<>();

    void onLoaded(NativeAdLoader loader);

    void onFailed(NativeAdLoader loader);

    default void onLoadSuccess(NativeAdLoader loader) {
        onLoaded(loader);
    }

    default void onLoadFailed(NativeAdLoader loader) {
        onFailed(loader);
    }

    static AdLoader getLoader(String tag) {
        synchronized (LOADERS) {
            AdLoader loader = LOADERS.get(tag);
            if (loader == null) {
                loader = new AdLoader();
                LOADERS.put(tag, loader);
            }
            return loader;
        }
    }
}
