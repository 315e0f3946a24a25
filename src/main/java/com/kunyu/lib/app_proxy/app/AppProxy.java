package com.kunyu.lib.app_proxy.app;

import android.app.Application;
import android.content.Context;

/** Holds the running application for code that has no context of its own. */
public class AppProxy {

    static Application app;

    public static Application getApp() {
        return app;
    }

    public static Application getApplication() {
        return app;
    }

    public static Context getContext() {
        return app;
    }

    public static Context getApplicationContext() {
        return app;
    }
}
