package dl.navigation;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.kunyu.lib.app_proxy.app.AppProxy;

/** Builds the jump routes: each activity of the app under its simple class name. */
public class NavigationInitializer {

    public static void init() {
        Context context = AppProxy.getContext();
        try {
            PackageInfo info = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), PackageManager.GET_ACTIVITIES);
            if (info.activities == null) {
                return;
            }
            for (ActivityInfo activity : info.activities) {
                String name = activity.name;
                NavigationDispatcher.routes.put(name.substring(name.lastIndexOf('.') + 1), name);
            }
        } catch (PackageManager.NameNotFoundException e) {
            // no routes: targets are then taken as class names
        }
    }
}
