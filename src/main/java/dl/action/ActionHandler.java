/*
 * Sends one push message per status type through MessageDispatcher, one after another in array
 * order.
 */
package dl.action;

import android.content.Context;

import dl.dispatch.MessageDispatcher;
import dl.message.PushMessage;

// Runs the phone status checks (junk, memory, CPU temperature, background apps).
public final class ActionHandler {
    /**
     * All four lie in the 220036..220039 range that MessageDispatcher hands to
     * NotificationTrigger.
     */
    private static final int[] STATUS_TYPES = {220036, 220037, 220038, 220039};

    private ActionHandler() {
    }

    public static void handle(Context context) {
        for (int type : STATUS_TYPES) {
            PushMessage<Object> message = new PushMessage<>();
            message.setType(type);
            MessageDispatcher.getInstance().dispatch(message);
        }
    }
}
