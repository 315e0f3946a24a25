/*
 * Static date helpers for the notification checks. They test the configured quiet window, compare
 * and format dates, and turn a time string into epoch milliseconds. Each method builds its own
 * SimpleDateFormat, and every parse failure is logged rather than thrown.
 */
package dl.notify.checker;

import android.util.Log;

import com.vallelia.cleaner.StringDecoder;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateUtil {

    /**
     * 判断当前时间是否免打扰
     */
    public static boolean isInQuietHours() {
        int quietStart = PushPreferences.INSTANCE.getConfig().getLimit().startTime;
        // The configured end is reduced by one before parsing, so a configured endTime of 8 is
        // compared as 7.
        int quietEnd = PushPreferences.INSTANCE.getConfig().getLimit().endTime - 1;
        SimpleDateFormat format = new SimpleDateFormat(StringDecoder.decode(""));
        Date now = null;
        Date startTime = null;
        Date endTime = null;
        try {
            // Formatting the current date and parsing it back with the same pattern keeps only the
            // fields that pattern holds. This makes now comparable with the start and end values,
            // which are parsed the same way.
            now = format.parse(format.format(new Date()));
            startTime = format.parse(String.valueOf(quietStart) + StringDecoder.decode(""));
            endTime = format.parse(String.valueOf(quietEnd) + StringDecoder.decode(""));
        }catch (Exception e) {
            Log.w(StringDecoder.decode(""), StringDecoder.decode(""), e);
        }

        Calendar nowCalendar = Calendar.getInstance(); //当前时间
        Calendar startCalendar = Calendar.getInstance();
        Calendar endCalendar = Calendar.getInstance();
        nowCalendar.setTime(now);
        startCalendar.setTime(startTime);
        endCalendar.setTime(endTime);

        // Returns true when now is at or before the start instant, or at or after the adjusted end
        // instant. It returns false only when now lies strictly between the two.
        return !nowCalendar.after(startCalendar) || !nowCalendar.before(endCalendar);

    }

    public static String formatDate(Date date) {
        // A new formatter is created on every call, so no SimpleDateFormat instance is shared
        // between threads.
        SimpleDateFormat fd = new SimpleDateFormat(StringDecoder.decode(""));
        return fd.format(date);
    }

    /**
     * 判断 newTime 是否晚于 oldTime
     * @param oldTime
     * @param newTime
     */
    public static boolean isAfter(String oldTime, String newTime) {
        SimpleDateFormat sdf = new SimpleDateFormat(StringDecoder.decode(""));
        Date oldDate;
        Date newDate;
        try {
            oldDate = sdf.parse(oldTime);
            newDate = sdf.parse(newTime);
            // The comparison is strict, so equal times return false. Either string failing to
            // parse also ends in false.
            if (newDate.after(oldDate)) {
                return true;
            }
        }catch(ParseException e) {
            Log.w(StringDecoder.decode(""), StringDecoder.decode(""), e);
        }
        return false;
    }

    /**
     * 格式化时间
     * @param date
     */
    public static String formatTimestamp(Date date) {
        // Like formatDate, this builds a fresh formatter for each call rather than sharing one.
        SimpleDateFormat fd = new SimpleDateFormat(StringDecoder.decode(""));
        return fd.format(date);
    }

    /**
     * 解析为时间戳，失败时返回 -1
     * @param reportTime
     */
    public static long parseToMillis(String reportTime) {
        SimpleDateFormat format = new SimpleDateFormat(StringDecoder.decode(""));
        try {
            return format.parse(reportTime).getTime();
        } catch (ParseException e) {
            Log.w(StringDecoder.decode(""), StringDecoder.decode(""), e);
        }
        // Callers must treat -1 as "could not parse", not as a timestamp.
        return -1L;
    }
}
