/*
 * Receives lifecycle events of one ad position: prepared, failed, impressed, clicked, closed.
 */
package com.privitro.new1;

public interface AdCallback {
    void onAdPrepared();

    void onAdFailed();

    void onAdImpressed();

    void onAdClicked();

    void onAdClosed();
}
