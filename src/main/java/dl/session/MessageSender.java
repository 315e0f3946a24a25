/*
 * Logs a message event to AppLogger only when a target is given, and returns without logging
 * otherwise. Each value is joined to its own decoded label before logging. The tag is added as an
 * extra value only when it is non-empty. sendMessageExtended follows the same steps, with one more
 * required content value.
 */
package dl.session;

import android.text.TextUtils;

import com.vallelia.cleaner.StringDecoder;

import dl.logging.AppLogger;

public class MessageSender {

    public static void sendMessage(String target, String tag, String data) {
        // TextUtils.isEmpty treats both null and the empty string as empty, so a missing target
        // ends the call with nothing logged.
        if (TextUtils.isEmpty(target)) {
            return;
        }
        // A null or empty tag selects the call without a tag value; a null data value is
        // concatenated as the text null.
        if (TextUtils.isEmpty(tag)) {
            AppLogger.log(StringDecoder.decode(""),
                    StringDecoder.decode("") + target,
                    StringDecoder.decode("") + data);
        } else {
            AppLogger.log(StringDecoder.decode(""),
                    StringDecoder.decode("") + target,
                    StringDecoder.decode("") + data,
                    StringDecoder.decode("") + tag);

        }
    }

    public static void sendMessageExtended(String target, String tag, String content, String data) {
        // Content must be non-null and is checked before target; unlike target and tag, an empty
        // content string still passes.
        if (content == null) {
            return;
        }
        if (TextUtils.isEmpty(target)) {
            return;
        }
        if (TextUtils.isEmpty(tag)) {
            AppLogger.log(StringDecoder.decode(""),
                    StringDecoder.decode("") + target,
                    StringDecoder.decode("") + content,
                    StringDecoder.decode("") + data);
        } else {
            AppLogger.log(StringDecoder.decode(""),
                    StringDecoder.decode("") + target,
                    StringDecoder.decode("") + content,
                    StringDecoder.decode("") + data,
                    StringDecoder.decode("") + tag);
        }
    }
}
