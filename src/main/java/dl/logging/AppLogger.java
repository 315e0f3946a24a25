/*
 * Static wrappers that forward to EventLogger.log. logDebug and logInfo prepend a fixed decoded
 * prefix to the message and pass decoded tag arguments, while the other methods pass their
 * arguments through unchanged.
 */
package dl.logging;

import com.vallelia.cleaner.StringDecoder;

import dl.eventlog.EventLogger;

/**
 * @Description 应用日志工具类
 */
public class AppLogger {

    public static void logDebug(String message) {
        // Three arguments are passed, with the prefixed message in the middle position.
        EventLogger.log(StringDecoder.decode(""), StringDecoder.decode("") + message, StringDecoder.decode(""));
    }

    public static void logInfo(String message) {
        EventLogger.log(StringDecoder.decode(""), StringDecoder.decode("") + message);
    }

    public static void log(String... parts) {
        // The varargs array is forwarded as it is.
        EventLogger.log(parts);
    }

    public static void logEvent(String event) {
        EventLogger.log(event);
    }

    public static void logEventWithValue(String event, String value) {
        EventLogger.log(event, value);
    }
}
