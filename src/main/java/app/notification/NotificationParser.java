/*
 * Base parser that reports the package that posted a status bar notification. Brand-specific
 * subclasses override it.
 */
package app.notification;

import android.service.notification.StatusBarNotification;

public class NotificationParser {

    public String parsePackageName(StatusBarNotification sbn){
        return sbn.getPackageName();
    }
}
