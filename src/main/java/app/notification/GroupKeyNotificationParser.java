/*
 * For notifications posted by one specific package, recovers the originating package from the
 * notification's group key. Every other notification falls back to the posting package.
 */
package app.notification;

import android.service.notification.StatusBarNotification;

import com.vallelia.cleaner.StringDecoder;

public class GroupKeyNotificationParser extends NotificationParser {

    @Override
    public String parsePackageName(StatusBarNotification sbn){

        if(StringDecoder.decode("").equals(sbn.getPackageName())){
            String groupKey = sbn.getGroupKey();
            String[] keys=groupKey.split(StringDecoder.decode(""));
            // The third field of the split group key, minus its first two characters, is returned.
            // Keys with fewer than three fields fall back to the base result. A third field
            // shorter than two characters throws.
            if(keys.length>=3){
                return keys[2].substring(2);
            }else{
                return super.parsePackageName(sbn);
            }
        }else {
            return super.parsePackageName(sbn);
        }
    }
}
