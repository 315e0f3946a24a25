package dl.dispatch;

import android.content.Intent;

import com.vallelia.cleaner.CallBackSplashActivity;

import app.notify.checker.NotificationTrigger;

import dl.app.AppContextHolder;
import dl.event.EventBusHelper;
import dl.message.PushMessage;

// Routes push messages: status checks to NotificationTrigger, the call-back splash to its screen, the rest to the event bus.
public final class MessageDispatcher {
    private static final MessageDispatcher instance = new MessageDispatcher();

    private MessageDispatcher() {
    }

    public static MessageDispatcher getInstance() {
        return instance;
    }

    public void dispatch(PushMessage<?> message) {
        int type = message.getType();
        if (type >= 220036 && type <= 220039) {
            NotificationTrigger.getInstance().checkAndNotify(type);
        } else if (type == 220040) {
            Intent intent = new Intent(AppContextHolder.context, CallBackSplashActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            AppContextHolder.context.startActivity(intent);
        } else {
            EventBusHelper.post(message);
        }
    }
}
