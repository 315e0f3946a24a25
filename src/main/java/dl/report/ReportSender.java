/*
 * Reports events through AppLogger using static methods only, with no state kept between calls.
 * Most reportEventNN methods log one decoded event key with no arguments. reportEvent11 and
 * reportEvent12 instead call the private reportPrefixed, which adds one value formed from a
 * decoded prefix and a decoded suffix.
 */
package dl.report;

import com.vallelia.cleaner.StringDecoder;

import dl.logging.AppLogger;

public class ReportSender {

    public static void reportEvent01() {
        AppLogger.log(StringDecoder.decode(""));
    }

    // Logs one event carrying a single prefixed value.
    private static void reportPrefixed(String suffix) {
        // The prefix is decoded on every call and joined to the suffix by plain concatenation, so
        // a null suffix would appear as the text null.
        String prefix = StringDecoder.decode("");
        AppLogger.log(StringDecoder.decode(""), prefix + suffix);

    }


    public static void reportEvent03() {
        AppLogger.log(StringDecoder.decode(""));
    }


    public static void reportEvent04() {
        AppLogger.log(StringDecoder.decode(""));
    }

    public static void reportEvent05() {
        AppLogger.log(StringDecoder.decode(""));
    }

    public static void reportEvent06() {
        AppLogger.log(StringDecoder.decode(""));
    }

    public static void reportEvent07() {
        AppLogger.log(StringDecoder.decode(""));
    }

    public static void reportEvent08() {
        AppLogger.log(StringDecoder.decode(""));
    }


    public static void reportEvent09() {
        AppLogger.log(StringDecoder.decode(""));
    }

    public static void reportEvent10() {
        AppLogger.log(StringDecoder.decode(""));
    }


    /**
     * Goes through reportPrefixed instead of logging directly, so its event carries one extra
     * value.
     */
    public static void reportEvent11() {
        reportPrefixed(StringDecoder.decode(""));
    }

    /**
     * Same path as reportEvent11 and differs only in the decoded suffix passed in.
     */
    public static void reportEvent12() {
        reportPrefixed(StringDecoder.decode(""));

    }


    public static void reportEvent13() {
        AppLogger.log(StringDecoder.decode(""));
    }

     public static void reportEvent02() {
          AppLogger.log(StringDecoder.decode(""));
      }

}
