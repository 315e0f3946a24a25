/*
 * Singleton that triggers a system-service call. It either delegates to ServiceDelegate or
 * reflectively calls a no-argument method on a service obtained from the application context. The
 * method is looked up by name, and which lookup runs depends on the Android API level.
 */
package dl.notify.service;

import android.content.Context;
import android.os.Build;

import com.vallelia.cleaner.StringDecoder;

import java.lang.reflect.Method;

public class ServiceInvoker {


    /**
     * Holder idiom: the single instance is created lazily and thread-safely on the first
     * getInstance call.
     */
    private static class InstanceHolder {
        private static final ServiceInvoker instance = new ServiceInvoker();
    }

    public static final ServiceInvoker getInstance() {

        return ServiceInvoker.InstanceHolder.instance;
    }

    public void delegateInvoke(Context context) {
        ServiceDelegate.getInstance().invoke(context);
    }

    private ServiceInvoker() {

    }

    public void invokeSystemService(Context context) {
        Object systemService = context.getApplicationContext().getSystemService(StringDecoder.decode(""));
        // If the platform does not provide the service, the method returns without doing anything.
        if (systemService == null) {
            return;
        }

        // 通过反射调用系统服务上的方法，失败时忽略
        try {
            Class<?> clazz = Class.forName(StringDecoder.decode(""));
            Method method;
            // API 16 (JELLY_BEAN) and earlier take the first lookup, and later releases take the
            // second.
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.JELLY_BEAN) {
                method = clazz.getMethod(StringDecoder.decode(""));
            } else {
                method = clazz.getMethod(StringDecoder.decode(""));
            }
            method.setAccessible(true);
            // The method is invoked with no arguments on the service object obtained above.
            method.invoke(systemService);
        } catch (Exception e) {

        }
    }
}
