package com.v.junk;

import android.content.Context;

// Gives the cleaning module the application context it works with.
public class JunkInitializer {
    private static Context appContext;

    public JunkInitializer(Context context) {
        appContext = context.getApplicationContext();
    }

    public static Context getContext() {
        return appContext;
    }
}
