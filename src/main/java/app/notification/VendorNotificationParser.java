/*
 * Parser chosen for the second brand key. It returns the posting package, the same result as the
 * base class.
 */
package app.notification;

import android.service.notification.StatusBarNotification;

public class VendorNotificationParser extends NotificationParser{



    @Override
    public String parsePackageName(StatusBarNotification sbn) {
        return super.parsePackageName(sbn);
    }
}
