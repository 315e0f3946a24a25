package com.privitro.sdk;

import com.privitro.apk.ApkInfo;

import java.util.Set;

// Receives the installation packages found by PriviTroSdk.retrievalApksInInnerFile.
public interface ApkRetrievalCallback {

    /**
     * Keeps the packages worth reporting.
     */
    Set<ApkInfo> filter(Set<? extends ApkInfo> set);

    boolean onRetrieved(Set<? extends ApkInfo> set);

    void onComplete();

    void onError(String error);
}
