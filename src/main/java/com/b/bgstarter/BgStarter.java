package com.b.bgstarter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/** Opens one of the app's pages from the background (a service, a receiver). */
public class BgStarter {

    public static void start(Context context, String activityClassName, Bundle extras) {
        Intent intent = new Intent();
        intent.setClassName(context, activityClassName);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (extras != null) {
            intent.putExtras(extras);
        }
        context.startActivity(intent);
    }
}
