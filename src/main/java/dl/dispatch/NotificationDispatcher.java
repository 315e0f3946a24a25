/*
 * Builds an explicit Intent from the task's target class name in this app's package, puts the
 * task's UiInfo under NotificationUiInfo.EXTRA_KEY and starts it.
 */
package dl.dispatch;

import android.content.Context;
import android.content.Intent;

import com.zallaren.ui.componet.notification.NotificationUiInfo;

import dl.task.NotificationTask;

// Opens the screen a notification names, handing it the notification's info.
public final class NotificationDispatcher {

    private NotificationDispatcher() {
    }

    public static void dispatch(Context context, NotificationTask<?> task) {
        Intent intent = new Intent();
        intent.setClassName(context, task.getTarget());
        intent.putExtra(NotificationUiInfo.EXTRA_KEY, task.getUiInfo());
        // Needed because the context may not be an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
