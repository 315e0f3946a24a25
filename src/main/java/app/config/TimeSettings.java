/*
 * Static timing and formatting settings: a preference key name, an update interval of six hours
 * and a retry interval of three hours in milliseconds, and a date formatter and a time formatter
 * whose patterns are decoded when the class is initialized.
 */
package app.config;

import com.vallelia.cleaner.StringDecoder;

import java.text.SimpleDateFormat;
import java.util.concurrent.TimeUnit;

/**
 * @Description 时间/格式配置类
 */
public class TimeSettings {
    static {
        // 解码结果未被使用
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
    }

    /**
     * Public, static and not final, so any class can reassign this key at runtime.
     */
    public static String lastCheckTimeKey = StringDecoder.decode("");

    /**
     * 默认配置更新间隔（毫秒）：6小时
     */
    public static long updateIntervalMillis = TimeUnit.HOURS.toMillis(6);

    /**
     * 默认失败重试间隔（毫秒）：3小时
     */
    public static long failRetryIntervalMillis = TimeUnit.HOURS.toMillis(3);

    /**
     * SimpleDateFormat keeps mutable state and is not thread-safe, so callers sharing this static
     * instance across threads must synchronize access to it.
     */
    public static final SimpleDateFormat dateFormat = new SimpleDateFormat(StringDecoder.decode(""));

    public static final SimpleDateFormat timeFormat = new SimpleDateFormat(StringDecoder.decode(""));
}
