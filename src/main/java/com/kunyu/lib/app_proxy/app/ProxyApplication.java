package com.kunyu.lib.app_proxy.app;

import android.app.Application;
import android.content.Context;

/** Base application: makes itself reachable through AppProxy as soon as it has a context. */
public class ProxyApplication extends Application {

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        AppProxy.app = this;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        AppProxy.app = this;
    }
}
