/*
 * An eagerly created singleton whose invoke passes the context on to the ServiceInvoker singleton
 * and adds nothing of its own.
 */
package dl.notify.service;

import android.content.Context;

// ServiceInvoker's delegate: runs the system-service call ServiceInvoker holds.
public class ServiceDelegate {
    private static final ServiceDelegate instance = new ServiceDelegate();

    public static ServiceDelegate getInstance() {
        return instance;
    }

    private ServiceDelegate() {
    }

    public void invoke(Context context) {
        ServiceInvoker.getInstance().invokeSystemService(context);
    }
}
