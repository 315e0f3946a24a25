package dl.logging;

import com.vallelia.cleaner.StringDecoder;

import dl.eventlog.EventLogger;

/**
 * @Description 应用日志工具类
 */
public class AppLogger {

    public static void logDebug(String message) {
        EventLogger.log(StringDecoder.decode(""), StringDecoder.decode("") + message, StringDecoder.decode(""));
    }

    public static void logInfo(String message) {
        EventLogger.log(StringDecoder.decode(""), StringDecoder.decode("") + message);
    }
}
