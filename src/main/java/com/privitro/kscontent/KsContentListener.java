package com.privitro.kscontent;

import android.view.View;

// Result of loading the Kuaishou content entry.
public interface KsContentListener {

    void onKsContentLoaded(View ksContentView);

    void onKsContentLoadError(String message);
}
