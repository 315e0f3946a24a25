package dl.app;

import android.content.Context;

// The application context, set by the application at start.
public final class AppContextHolder {
    public static Context context;
    public static Context appContext;

    private AppContextHolder() {
    }
}
