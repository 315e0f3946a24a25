/*
 * Each call forwards to EventBus.getDefault(), so all callers share one bus.
 */
package dl.event;

import org.greenrobot.eventbus.EventBus;

// The app's calls into the default EventBus.
public final class EventBusHelper {
    private EventBusHelper() {
    }

    public static void post(Object event) {
        EventBus.getDefault().post(event);
    }

    /**
     * The bus keeps the last sticky event of each type and delivers it to subscribers that
     * register later.
     */
    public static void postSticky(Object event) {
        EventBus.getDefault().postSticky(event);
    }

    public static void register(Object subscriber) {
        EventBus.getDefault().register(subscriber);
    }

    public static void unregister(Object subscriber) {
        EventBus.getDefault().unregister(subscriber);
    }
}
