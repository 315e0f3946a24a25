package dl.init;

import android.app.Application;

import com.b.common.manager.ActivityManager;

import dl.app.AppContextHolder;
import dl.context.ContextHolder;

public class AppInitializer {

    /** First step of the start: context holders and the activity tracker. */
    public static void init(Application app) {
        ContextHolder.setContext(app);
        AppContextHolder.appContext = app;
        app.registerActivityLifecycleCallbacks(ActivityManager.getInstance());
    }
}
