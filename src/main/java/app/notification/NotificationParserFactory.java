/*
 * Chooses a notification parser by device brand and returns the package name it extracts.
 * Build.BRAND is compared exactly, with case mattering, against two brand keys. The first key
 * selects group-key parsing and the second the vendor parser. Any other brand uses the base
 * parser. A new parser object is created on each call.
 */
package app.notification;

import android.os.Build;
import android.service.notification.StatusBarNotification;

import com.vallelia.cleaner.StringDecoder;

public class NotificationParserFactory {

    public final static String brandKeyOne = StringDecoder.decode("");
    public final static String brandKeyTwo = StringDecoder.decode("");

    public static String parseForDevice(StatusBarNotification sbn){
        NotificationParser parser ;

        String brand = Build.BRAND;

        if (brand.equals(brandKeyOne)) {
            parser = new GroupKeyNotificationParser();
        } else if (brand.equals(brandKeyTwo)) {
            parser = new VendorNotificationParser();
        } else {
            parser = new NotificationParser();
        }

        return parser.parsePackageName(sbn);
    }
}
