package com.privitro.sdk;

// One scan for installation packages: the callback and the age limit of the files (0 = any age).
public class ApkRetrievalRequest {

    private final ApkRetrievalCallback callback;
    private final long maxAgeMillis;

    public ApkRetrievalRequest(ApkRetrievalCallback callback, long maxAgeMillis) {
        this.callback = callback;
        this.maxAgeMillis = maxAgeMillis;
    }

    public ApkRetrievalCallback getCallback() {
        return callback;
    }

    public long getMaxAgeMillis() {
        return maxAgeMillis;
    }
}
