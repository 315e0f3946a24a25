/*
 * An Application subclass that adds nothing at startup and exposes CleanerApplication's context
 * through a static getter.
 */
package com.vallelia.cleaner;

import android.content.Context;

public class IDOApp extends CleanerApplication {
    @Override
    public void onCreate() {
        super.onCreate();
    }
    public static Context getContext(){
        return CleanerApplication.getContext();
    }
}
