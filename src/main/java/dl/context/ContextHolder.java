/*
 * Stores a Context in a static field; getContext returns its application context and throws
 * NullPointerException if setContext was never called.
 */
package dl.context;

import android.content.Context;

public class ContextHolder {

    private static Context context;

    public static void setContext(Context context) {
        ContextHolder.context = context;
    }

    public static Context getContext() {
        return context.getApplicationContext();
    }
}
